package com.example.Tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image and decodes it, on the calling thread.
 */
public class ImageDownloaderTask {

	/**
	 * Null when the answer is not 200 or not an image; a failed connection throws.
	 */
	public static Bitmap downloadBitmap(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(10000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			return BitmapFactory.decodeStream(in);
		} finally {
			connection.disconnect();
		}
	}
}
