package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a picture with the system camera: the camera writes it to the file whose path is
 * returned, and the activity hears of it in onActivityResult with request code 0.
 */
public class CameraHelper {
	private static CameraHelper instance;

	private CameraHelper() {
	}

	public static CameraHelper getInstance() {
		if (instance == null) {
			instance = new CameraHelper();
		}
		return instance;
	}

	/** The picture is named name + ".jpg" in the app's own picture folder. */
	public String takePhoto(Activity activity, String name) {
		File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, 0);
		return file.getAbsolutePath();
	}
}
