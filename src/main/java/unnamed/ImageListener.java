package unnamed;

public interface ImageListener {
	void onImageDisplayed();
	void onImageFailed();
}
