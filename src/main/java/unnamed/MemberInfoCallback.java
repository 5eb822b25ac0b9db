/*
 * Receives member info, which may be null, or an error message.
 */
package unnamed;

import com.example.model.MemberInfo;

/**
 * 个人信息
 *
 */
public interface MemberInfoCallback {
	public void onSuccess(MemberInfo model);
	public void onMemberInfoError(String msg);

}
