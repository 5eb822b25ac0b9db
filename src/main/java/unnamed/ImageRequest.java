package unnamed;

import android.widget.ImageView;

import com.example.cache.ImageLoader;

/**
 * One url to be shown in one image view, as ImageLoader queues it.
 */
public class ImageRequest {

	public final String url;
	public final ImageView imageView;

	public ImageRequest(ImageLoader loader, String url, ImageView imageView) {
		this.url = url;
		this.imageView = imageView;
	}
}
