package unnamed;

public interface OperationCallback {
	void onSuccess4();
	void onError2(String errors);
}
