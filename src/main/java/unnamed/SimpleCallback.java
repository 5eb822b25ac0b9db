/*
 * Signals bare success, or failure with a message to show.
 */
package unnamed;

public interface SimpleCallback {
	void onSuccess();
	void onSimpleRequestFailure(String msg);
}
