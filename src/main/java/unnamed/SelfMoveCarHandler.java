/*
 * Drives the move-car report on a SelfMoveCarActivity through message codes. Code 0 shows an
 * error, 1 saves and uploads the photo, 2 submits the report, 3 applies a location result, and 4
 * confirms success and finishes. Codes 1 and 3 branch on flags kept in the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.activity.MoveCarActivity;
import com.example.activity.SelfMoveCarActivity;

public class SelfMoveCarHandler extends Handler {
	
    final SelfMoveCarActivity activity;

	public SelfMoveCarHandler(SelfMoveCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 0:

			SelfMoveCarActivity.getProgressDialog(activity).cancel();
			ToastUtil.show(activity.getApplicationContext(),
					SelfMoveCarActivity.getResponseMessage(activity));

			break;

		case 1:

			if (SelfMoveCarActivity.isSubmitted(activity)) {
				// Only while the submitted flag is set, the path returned by saveBitmap replaces
				// the stored one before writeExif reads it, so EXIF is written to the saved file.
				// The flag is cleared after the upload is triggered.
				SelfMoveCarActivity.setImagePath(activity, ImageUtils.saveBitmap(
						SelfMoveCarActivity.getImagePath(activity),
						SelfMoveCarActivity.getPhotoBitmap(activity)));
				
				ImageUtils.writeExif(
						activity.getApplicationContext(),
						SelfMoveCarActivity.getImagePath(activity));
				SelfMoveCarActivity.triggerUploadImage(activity);
				SelfMoveCarActivity.setSubmitted(activity, false);
			} else {
				SelfMoveCarActivity.getProgressDialog(activity).cancel();
			}

			break;

		case 2:

			SelfMoveCarActivity.triggerSubmitReport(activity);

			break;

		case 3:

			if (SelfMoveCarActivity.getLocation(activity) != null) {
				SelfMoveCarActivity.getAddressEdit(activity).setText(
						SelfMoveCarActivity.getLocation(activity)
								.getAddress());
			} else {
				SelfMoveCarActivity.getLocationView(activity).setVisibility(
						View.VISIBLE);
			}
			// The location provider is stopped after this result. The locating flag then chooses
			// between closing the dialog and going on to request user info.
			SelfMoveCarActivity.getLocationProvider(activity).stop();
			if (SelfMoveCarActivity.isLocating(activity)) {
				SelfMoveCarActivity.getProgressDialog(activity).cancel();
				SelfMoveCarActivity.setLocating(activity, false);
			} else {
				SelfMoveCarActivity.triggerRequestUserInfo(activity);
			}

			break;

		case 4:

			SelfMoveCarActivity.getProgressDialog(activity).cancel();
			ToastUtil.show(activity.getApplicationContext(),
					"提交成功！");
			MoveCarActivity.needsRefresh = true;
			activity.finish();

			break;

		}
	}

}
