package unnamed;

public interface PlainResultCallback {
	void onSuccess(String errors);
	void onError(String errors);
}
