package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The photo of a move-car request: a camera picture is read back scaled down, so that its longer
 * side is at most MAX_SIDE pixels, and is saved as a JPEG of that size for the upload.
 */
public class ImageUtils {
	private static final int MAX_SIDE = 800;

	/** The picture at path, halved until its longer side fits MAX_SIDE; null when there is none. */
	public static Bitmap loadBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/** Replaces the camera's picture at path by its scaled copy. */
	public static void processImage(Context context, String path) {
		saveBitmap(path, loadBitmap(path));
		writeExif(context, path);
	}

	/** Writes the bitmap to path as a JPEG and returns the path of the saved file. */
	public static String saveBitmap(String path, Bitmap bitmap) {
		if (bitmap == null) {
			return path;
		}
		try {
			FileOutputStream out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return path;
	}

	/** Re-encoding drops the camera's EXIF: the time and the app that took the picture are written again. */
	public static void writeExif(Context context, String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			exif.setAttribute(ExifInterface.TAG_DATETIME,
					new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.CHINA).format(new Date()));
			exif.setAttribute(ExifInterface.TAG_SOFTWARE, context.getPackageName());
			exif.saveAttributes();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The whole file, or null when it cannot be read. */
	public static byte[] readBytes(String path) {
		File file = new File(path);
		byte[] data = new byte[(int) file.length()];
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			in.close();
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
		return data;
	}

	public static void deleteImage(String path) {
		new File(path).delete();
	}
}
