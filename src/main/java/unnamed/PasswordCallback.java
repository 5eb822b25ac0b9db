/*
 * Receives either a plain completion signal or an error text.
 */
package unnamed;

/**
 * 找密信息
 *
 */
public interface PasswordCallback {
	public void onMoveCarSubmitted();
	public void onMoveCarSubmitError(String errors);
}
