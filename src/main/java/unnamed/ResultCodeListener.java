/*
 * Callback pair for ResultCodeRequest: plain success, or an error text with a status code.
 */
package unnamed;

public interface ResultCodeListener {
	void onSuccess();
	
	void onResultCodeFailure(String error,String status);
}
