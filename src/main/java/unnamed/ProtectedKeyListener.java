/*
 * Callback pair through which ProtectedKeyRequest reports the received key or an error text.
 */
package unnamed;

public interface ProtectedKeyListener {
	void onFailure(String error);
	
	void onKeyReceived(String key);
}
