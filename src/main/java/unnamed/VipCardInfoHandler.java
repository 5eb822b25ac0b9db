package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.VipCardInfoActivity;

/**
 * Code 0 shows the stored-value balance (cents) and 1 the error message.
 */
public class VipCardInfoHandler extends Handler {

	final VipCardInfoActivity activity;

	public VipCardInfoHandler(VipCardInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		VipCardInfoActivity.getProgressDialog(activity).cancel();
		switch (msg.what) {
		case 0:
			VipCardInfoActivity.getBalanceView(activity).setText(
					"￥" + UserSession.formatCents(VipCardInfoActivity.getBalance(activity).longValue()));
			break;
		case 1:
			ToastUtil.showToast(activity, VipCardInfoActivity.getMessage(activity));
			break;
		}
	}
}
