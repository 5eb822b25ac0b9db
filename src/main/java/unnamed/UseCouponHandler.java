package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.UseCouponActivity;

/**
 * Code 0 shows the redeem code's image and 1 the error message.
 */
public class UseCouponHandler extends Handler {

	final UseCouponActivity activity;

	public UseCouponHandler(UseCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		UseCouponActivity.getProgressDialog(activity).cancel();
		switch (msg.what) {
		case 0:
			UseCouponActivity.getImageLoader(activity).display(
					UseCouponActivity.getCodeInfo(activity).getCert_code_image(),
					UseCouponActivity.getImageView(activity), false, false, false);
			break;
		case 1:
			ToastUtil.showToast(activity, UseCouponActivity.getMessage(activity));
			break;
		}
	}
}
