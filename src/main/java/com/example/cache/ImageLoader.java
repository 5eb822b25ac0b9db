/*
 * Loads bitmaps for URLs from an in-memory cache first, then from a hash-named file in FileCache,
 * and otherwise downloads over HTTP and saves the body to that file before decoding it. display is
 * the ImageView path: it shows a memory hit at once and otherwise queues a LoadRunnable on a
 * shared five-thread pool. loadAsync is the callback path: it decodes the cached file on the
 * calling thread and otherwise starts a DownloadRunnable thread. imageViews remembers the last URL
 * requested for each view so isStale can detect a finished load that no longer matches its view.
 * The pool and the file cache are static and shared by every instance.
 */
package com.example.cache;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.application.FreeApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BitmapCallback;
import unnamed.DownloadRunnable;
import unnamed.ImageListener;
import unnamed.ImageRequest;
import unnamed.LoadRunnable;
import unnamed.MemoryCache;
import unnamed.UserSession;

public class ImageLoader {

	private static ExecutorService threadPool;
	private MemoryCache memoryCache = new MemoryCache();
	private static AbstractFileCache fileCache;
	private static ImageLoader instance = null;
	/**
	 * The weak keys let a view that is no longer referenced drop out of the map, and the
	 * synchronized wrapper serializes put and get calls from any thread.
	 */
	private Map imageViews = Collections
			.synchronizedMap(new WeakHashMap());

	private Dialog progressDialog;
	public BitmapCallback callback;
	/**
	 * Compared against both the file size in kilobytes and half of each bitmap side when choosing
	 * a sample size; getInstance resets it to 100.
	 */
	private int threshold = 100;
	public ImageListener listener;

	public ImageLoader(Context context) {
		fileCache = new FileCache(context);
		// Only the first loader ever built creates the pool and later ones reuse it, while
		// fileCache is replaced on every construction.
		if (threadPool == null)
			threadPool = Executors.newFixedThreadPool(5);
	}

	/**
	 * Static pass-throughs that give other classes access to this loader's private methods and
	 * fields.
	 */
	public static Bitmap decodeFile(ImageLoader imageLoader, File f) {
		return imageLoader.decodeSampledFile(f);
	}

	public static Bitmap fetchBitmap(ImageLoader imageLoader, String url) {
		return imageLoader.loadBitmap(url);
	}

	private Bitmap decodeSampledFile(File f) {
		try {
			// 文件大小（KB）与长宽的一半都不小于阈值时，采样率加倍
			int sample = 1;

			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions; the stream is then reopened for the real
			// decode because the first one has been consumed.
			options.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);

			BitmapFactory.decodeStream(stream1, null, options);
			stream1.close();
			int w = options.outWidth, h = options.outHeight;
			double sizeInMBDouble = f.length() / 1024.0;
			int sizeInMBInt = (int) sizeInMBDouble;

			// The size stays fixed inside the loop, so it only decides whether halving starts at
			// all. Example with threshold 100 and a 300 KB, 800x600 file: 400 and 300 pass, so
			// sample becomes 2; then 200 and 150 pass, so sample becomes 4; then 75 fails, and the
			// bitmap decodes at 200x150.
			while (sizeInMBInt >= threshold && w / 2 >= threshold
					&& h / 2 >= threshold) {
				sample *= 2;
				w = w / 2;
				h = h / 2;
			}

			options = new BitmapFactory.Options();
			options.inSampleSize = sample;

			FileInputStream stream2 = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, options);
			stream2.close();
			return bitmap;
		} catch (IOException e) {
			// An unreadable file gives null, which loadBitmap treats as a miss and re-downloads.
			return null;
		}
	}

	public static ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}

		// Every call rebuilds the shared file cache from the given context and resets the
		// threshold, even when the singleton already exists.
		fileCache = new FileCache(context);
		instance.setThreshold(100);
		return instance;
	}

	public static MemoryCache getMemoryCache(ImageLoader imageLoader) {
		return imageLoader.memoryCache;
	}

	// 保存文件的工具函数
	public static void copyStream(InputStream is, OutputStream os) throws IOException {
		// Copies in 1 KB chunks until the end of the stream; neither stream is closed here.
		byte[] buffer = new byte[1024];
		while (true) {
			int read = is.read(buffer, 0, 1024);
			if (read == -1)
				break;
			os.write(buffer, 0, read);
		}
	}

	// 向线程池提交图片加载任务
	private void submitLoad(String url, ImageView imageView, boolean isRounded,
			boolean needAutoFit) {
		ImageRequest p = new ImageRequest(this, url, imageView);
		threadPool.submit(new LoadRunnable(this, p, isRounded, needAutoFit));
	}

	public static Dialog getProgressDialog(ImageLoader imageLoader) {
		return imageLoader.progressDialog;
	}

	private Bitmap loadBitmap(String url) {
		Bitmap bmp = null;
		// The cache path is worked out before downloading, so the response is written to the same
		// file that a later lookup for this URL will find.
		File f = fileCache.getCacheFile(url);
		if (f != null && f.exists()) {
			// 从本地文件加载图片
			bmp = decodeSampledFile(f);
		}

		if (bmp == null) {
			HttpURLConnection conn = null;
			InputStream is = null;
			OutputStream os = null;
			try {
				URL u = new URL(url);
				conn = (HttpURLConnection) u
						.openConnection();
				// Both timeouts are 30 seconds, and any exception, including a malformed URL, is
				// logged and ends with a null bitmap.
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				conn.setInstanceFollowRedirects(true);

				is = conn.getInputStream();
				os = new FileOutputStream(f);

				// 保存文件到本地
				copyStream(is, os);
				// Closing os and setting it to null marks a finished copy. If anything fails
				// before this point, os stays non-null and the finally block deletes the partial
				// file.
				os.close();
				os = null;
				bmp = decodeFile(ImageLoader.this, f);

			} catch (Exception e) {
				Log.e("", "getBitmap catch Exception..." + "\nmessage = "
						+ e.getMessage());
				bmp = null;
			} finally {
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
					}
					f.delete();
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
				if (conn != null)
					conn.disconnect();
			}
		}

		return bmp;
	}

	public ImageLoader setCallback(BitmapCallback callback) {
		this.callback = callback;
		return ImageLoader.this;
	}

	public ImageLoader setListener(ImageListener listener) {
		this.listener = listener;
		return ImageLoader.this;
	}

	public String getCachedPath(String url) {
		File f = fileCache.getCacheFile(url);
		if (f != null && f.exists()) {
			return f.getAbsolutePath();
		}
		return null;
	}

	public void setThreshold(int value) {
		this.threshold = value;
	}

	public void setProgressDialog(Dialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	// for ImageView
	public void display(String url, ImageView imageView, boolean cachedOnly,
			boolean isRounded, boolean needAutoFit) {
		// Recorded first so that a load queued below can later be checked against this view's
		// latest URL through isStale.
		imageViews.put(imageView, url);
		Bitmap bmp = memoryCache.get(url);

		if (bmp != null) {
			Bitmap bitmap_rounded = null;
			if (isRounded) {
				// Corners are rounded with a radius of 6. The auto-fit height keeps the bitmap's
				// aspect ratio at the screen's short-side width: a 400x300 bitmap on a 1080-pixel
				// short side gives 300 / (400 / 1080.0) = 810.
				int r = 6;
				bitmap_rounded = UserSession.toRoundedCorners(bmp, r);

				// 按屏幕短边等比计算图片控件的高度
				if (needAutoFit) {
					int width = bitmap_rounded.getWidth();
					int height = (int) (bitmap_rounded.getHeight() / ((double) width / FreeApplication
							.getShortSide()));

					ViewGroup.LayoutParams lp = imageView.getLayoutParams();
					// A result of zero keeps the view's existing layout height.
					if (height != 0) {
						lp.height = height;
					}
					imageView.setLayoutParams(lp);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				}

				imageView.setImageBitmap(bitmap_rounded);
			} else {
				// 按屏幕短边等比计算图片控件的高度
				if (needAutoFit) {
					int width = bmp.getWidth();
					int height = (int) (bmp.getHeight() / ((double) width / FreeApplication
							.getShortSide()));

					ViewGroup.LayoutParams lp = imageView.getLayoutParams();
					if (height != 0) {
						lp.height = height;
					}
					imageView.setLayoutParams(lp);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				}

				imageView.setImageBitmap(bmp);
			}

			if (listener != null) {
				listener.onImageDisplayed();
			}

			imageView.setVisibility(View.VISIBLE);

			if (progressDialog != null)
				progressDialog.cancel();
		} else {
			// With cachedOnly set, a memory miss leaves the view untouched and starts no load.
			if (!cachedOnly) {
				submitLoad(url, imageView, isRounded, needAutoFit);
			}
		}
	}

	public boolean isStale(ImageRequest imageRequest) {
		String tag = (String) imageViews.get(imageRequest.imageView);

		// A request is stale when its view has since been bound to another URL or has no entry
		// left in the map.
		if (tag == null || !tag.equals(imageRequest.url))
			return true;

		return false;
	}

	public void deleteCachedFile(String url) {
		File file = fileCache.getCacheFile(url);
		if (file == null || !file.exists()) {
			return;
		}
		// Deletes by the file's path string, recursively, through FileUtils.
		fileCache.deleteFile(file.toString());
	}
	
	/**
	 * callback must be set first. A memory or file hit calls it directly on the calling thread. A
	 * miss hands the URL and the target cache file to a new DownloadRunnable thread instead of the
	 * pool.
	 */
	public void loadAsync(String url) {
		Bitmap bmp = memoryCache.get(url);
		if (bmp != null) {
			callback.onBitmapLoaded(bmp);

			return;
		}

		Bitmap fileBmp = null;
		File file = fileCache.getCacheFile(url);
		if (file != null && file.exists()) {
			fileBmp = decodeSampledFile(file);
		}

		if (fileBmp == null) {
			new Thread(new DownloadRunnable(this, url, file)).start();
		} else {
			callback.onBitmapLoaded(fileBmp);
		}
	}
}
