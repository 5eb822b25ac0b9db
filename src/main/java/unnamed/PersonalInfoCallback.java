/*
 * Receives the mapped personal info, or an error message.
 */
package unnamed;

import com.example.model.PersonalInfo;

/**
 * 查询个人信息
 *
 */
public interface PersonalInfoCallback {

	public void onSuccess(PersonalInfo model);
	
	public void onError(String errors);
	
}
