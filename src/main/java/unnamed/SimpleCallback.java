package unnamed;

public interface SimpleCallback {
	void onSuccess();
	void onFailure2(String msg);
}
