package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.example.activity.PaymentActivity;
import com.example.activity.SubmitOrderActivity;

/**
 * Code 0 opens the payment of the new order, 1 shows why it was not placed.
 */
public class SubmitOrderHandler extends Handler {

	final SubmitOrderActivity activity;

	public SubmitOrderHandler(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		SubmitOrderActivity.getProgressDialog(activity).cancel();
		switch (msg.what) {
		case 0:
			Intent intent = new Intent(activity, PaymentActivity.class);
			intent.putExtra("couponInfo", SubmitOrderActivity.getCouponInfo(activity));
			intent.putExtra("certNo", SubmitOrderActivity.getOrderId(activity));
			intent.putExtra("num", SubmitOrderActivity.getCountText(activity).getText().toString());
			intent.putExtra("total", SubmitOrderActivity.getTotalText(activity).getText().toString());
			activity.startActivity(intent);
			break;
		case 1:
			ToastUtil.showToast(activity, SubmitOrderActivity.getOrderNo(activity));
			break;
		}
	}
}
