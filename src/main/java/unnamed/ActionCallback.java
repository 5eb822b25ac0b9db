package unnamed;

public interface ActionCallback {
	void onSuccess();
	void onError(String errors);
}
