/*
 * Receives the new transaction id, or an error text.
 */
package unnamed;

public interface TransactionCallback {
	void onSuccess(String transId);
	void onTransactionError(String err);
}
