package unnamed;

import android.graphics.Bitmap;

import com.example.cache.ImageLoader;

import java.io.File;

/**
 * Runs on its own thread for ImageLoader.loadAsync: downloads the image into its cache file, keeps
 * it in the memory cache and hands it to the loader's callback on this thread. A failed download
 * calls nothing.
 */
public class DownloadRunnable implements Runnable {

	final ImageLoader loader;
	final String url;

	public DownloadRunnable(ImageLoader loader, String url, File file) {
		this.loader = loader;
		this.url = url;
	}

	@Override
	public void run() {
		// fetchBitmap downloads into the url's cache file, the file passed here.
		Bitmap bmp = ImageLoader.fetchBitmap(loader, url);
		if (bmp == null)
			return;
		ImageLoader.getMemoryCache(loader).put(url, bmp);
		loader.callback.onBitmapLoaded(bmp);
	}
}
