package unnamed;

import android.graphics.Bitmap;

import com.example.cache.ImageLoader;

/**
 * Runs on the UI thread with what a LoadRunnable fetched. A bitmap goes into the memory cache and
 * is shown from there as ImageLoader shows a cached one. Without one, the placeholder the caller
 * set stays, the listener hears of the failure and the progress dialog closes.
 */
public class BitmapDisplayer implements Runnable {

	final LoadRunnable load;
	final Bitmap bitmap;

	public BitmapDisplayer(LoadRunnable load, Bitmap bitmap) {
		this.load = load;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		ImageLoader loader = load.loader;
		ImageRequest request = load.request;
		if (loader.isStale(request))
			return;
		if (bitmap != null) {
			ImageLoader.getMemoryCache(loader).put(request.url, bitmap);
			loader.display(request.url, request.imageView, true, load.isRounded, load.needAutoFit);
			return;
		}
		if (loader.listener != null)
			loader.listener.onImageFailed();
		if (ImageLoader.getProgressDialog(loader) != null)
			ImageLoader.getProgressDialog(loader).cancel();
	}
}
