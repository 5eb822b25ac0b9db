/*
 * Receives a fixed confirmation or the failure message for the SMS code request.
 */
package unnamed;

public interface SmsCodeCallback {
	void onSmsCodeSuccess (String data);
	void onSmsCodeFailure(String msg);
}
