/*
 * Receives the user id after a login, or the error text.
 */
package unnamed;

public interface LoginCallback {

	public void onSuccess(String userId);
	
	public void onLoginError(String errors);
}
