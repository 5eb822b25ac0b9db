/*
 * Receives a server message on success, or an error text.
 */
package unnamed;

public interface MessageCallback {
	void onMessage(String msg);
	void onError(String err);
}
