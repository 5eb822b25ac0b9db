/*
 * Receives the parsed account balance, or a failure message to show.
 */
package unnamed;

public interface BalanceCallback {
	void onBalance(Double data);
	void onFailure(String msg);
}
