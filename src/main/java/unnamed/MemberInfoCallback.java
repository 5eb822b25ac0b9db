package unnamed;

import com.example.model.MemberInfo;

/**
 * 个人信息
 *
 */
public interface MemberInfoCallback {
	public void onSuccess(MemberInfo model);
	public void onError3(String msg);

}
