/*
 * Receives a fixed success text or the server's failure message.
 */
package unnamed;

public interface ReserveCallback {
	void onSuccess (String data);
	void onFailure(String msg);
}
