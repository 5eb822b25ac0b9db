/*
 * Receives the new user's id, or an error message.
 */
package unnamed;

/**
 * 注册返回数据类
 *
 */
public interface RegisterCallback {
	public void onSuccess(String userid);
	public void onError(String error);
}
