/*
 * Handles a reservation result: both codes cancel the progress dialog and toast the activity's
 * message. Code 0 also finishes the activity, while code 1 leaves it open.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.ReserveActivity;

public class ReserveHandler extends Handler {
	
    final ReserveActivity activity;

	public ReserveHandler(ReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 1:

			ReserveActivity.getProgressDialog(activity).cancel();
			ToastUtil.show(activity, ReserveActivity.getMessage(activity));

			break;

		case 0:

			ReserveActivity.getProgressDialog(activity).cancel();
			ToastUtil.show(activity, ReserveActivity.getMessage(activity));
			activity.finish();

			break;
		}
	}

}
