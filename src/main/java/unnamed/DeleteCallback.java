/*
 * Signals whether deleting a history record succeeded, or why not.
 */
package unnamed;

/**
 * 删除历史记录
 *
 */
public interface DeleteCallback {

	public void onError(String errors);

	public void onSuccess();

}
