package unnamed;

/**
 * 找密信息
 *
 */
public interface PasswordCallback {
	public void onSuccess5();
	public void onError8(String errors);
}
