package unnamed;

public interface ConfirmCallback {
	void onSuccess(String errors);
	void onError(String errors);
}
