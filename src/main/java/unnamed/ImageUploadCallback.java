/*
 * Reports whether an image upload succeeded, with an error text on failure.
 */
package unnamed;

public interface ImageUploadCallback {
	void onSuccess();
	void onError(String err);
}
