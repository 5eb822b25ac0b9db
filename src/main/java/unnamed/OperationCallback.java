package unnamed;

public interface OperationCallback {
	void onOperationSuccess();
	void onOperationError(String errors);
}
