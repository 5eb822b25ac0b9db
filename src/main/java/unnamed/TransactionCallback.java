package unnamed;

public interface TransactionCallback {
	void onSuccess(String transId);
	void onError7(String err);
}
