package unnamed;

public interface SmsCodeCallback {
	void onSuccess2 (String data);
	void onFailure5(String msg);
}
