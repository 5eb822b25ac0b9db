package unnamed;

public interface LoginCallback {

	public void onSuccess(String userId);
	
	public void onError4(String errors);
}
