package unnamed;

public interface ToggleCallback {
	void onSuccess();
	void onError(String errors);
}
