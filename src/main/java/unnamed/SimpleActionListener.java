/*
 * Callback pair through which SimpleActionRequest reports plain success or an error text.
 */
package unnamed;

public interface SimpleActionListener {
	void onSuccess();
	
	void onFailure(String error);
}
