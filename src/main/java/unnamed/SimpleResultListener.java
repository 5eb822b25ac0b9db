/*
 * Callback pair through which SimpleResultRequest reports plain success or an error text.
 */
package unnamed;

public interface SimpleResultListener {
	void onSuccess();
	
	void onFailure(String error);
}
