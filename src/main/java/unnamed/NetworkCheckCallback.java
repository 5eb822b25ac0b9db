/*
 * Reports whether the network check succeeded, or why it failed.
 */
package unnamed;

public interface NetworkCheckCallback {
	void onSuccess();
	void onError(String err);
}
