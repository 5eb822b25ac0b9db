package unnamed;

/**
 * Receives what ServiceClient's key request (101000) answered.
 */
public interface ServiceListener {
	void onFailure(String message);

	void onKeyReceived(String key);
}
