package unnamed;

/**
 * Answer of ContentDetailRequest (301106): the detail's HTML, or the error text.
 */
public interface ContentDetailCallback {
	void onContentDetailLoaded(String contentDetail);
	void onError(String errors);
}
