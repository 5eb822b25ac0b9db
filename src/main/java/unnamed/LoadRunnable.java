package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.example.cache.ImageLoader;

/**
 * Runs on ImageLoader's pool: fetches the bitmap from the file cache or the network and posts the
 * result to the UI thread.
 */
public class LoadRunnable implements Runnable {

	final ImageLoader loader;
	final ImageRequest request;
	final boolean isRounded;
	final boolean needAutoFit;

	public LoadRunnable(ImageLoader loader, ImageRequest request, boolean isRounded, boolean needAutoFit) {
		this.loader = loader;
		this.request = request;
		this.isRounded = isRounded;
		this.needAutoFit = needAutoFit;
	}

	@Override
	public void run() {
		// A view that was handed another url in the meantime is left to that load.
		if (loader.isStale(request))
			return;
		Bitmap bmp = ImageLoader.fetchBitmap(loader, request.url);
		new Handler(Looper.getMainLooper()).post(new BitmapDisplayer(this, bmp));
	}
}
