/*
 * Turns integer message codes into UI work on a PaymentActivity, running on the thread that
 * created the handler because no Looper is passed. Codes 0 to 2 first cancel the progress dialog:
 * 0 binds the payment channel list, 1 toasts the activity's message, and 2 starts a UnionPay
 * payment. Code 3 starts plugin installation.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.activity.PaymentActivity;
import com.unionpay.UPPayAssistEx;

public class PaymentHandler extends Handler {
	
    final PaymentActivity activity;

	public PaymentHandler(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 0:

			PaymentActivity.getProgressDialog(activity).cancel();
			if (PaymentActivity.getChannels(activity) != null
			&& PaymentActivity.getChannels(activity).size() > 0) {
				// The first channel is preselected before the list is bound, so a channel id is
				// already set when the list appears. A null or empty channel list skips all of
				// this.
				PaymentActivity.setChannelId(activity, PaymentActivity
						.getChannels(activity).get(0).getChannel_id());
				PaymentActivity.getAdapter(activity).setData(
						PaymentActivity.getChannels(activity));
				PaymentActivity.getListView(activity).setAdapter(
						PaymentActivity.getAdapter(activity));
				PaymentActivity.getAdapter(activity)
						.notifyDataSetChanged();
			}

			break;

		case 1:

			PaymentActivity.getProgressDialog(activity).cancel();
			Toast.makeText(activity, PaymentActivity.getMessage(activity),
					Toast.LENGTH_SHORT).show();

			break;

		case 2:

			PaymentActivity.getProgressDialog(activity).cancel();

			// For code 2 the activity's message field is read as the order id passed to startPay.
			String orderId = PaymentActivity.getMessage(activity);
			String serverMode = "00";
			int retcode = UPPayAssistEx.startPay(activity, null
					, null, orderId, serverMode);

			// A startPay return of 2 or -1 brings up a prompt asking whether to install the
			// UnionPay payment control. Its 确定 button posts code 3, and 取消 only dismisses the
			// prompt.
			if (retcode == 2 || retcode == -1) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
				dialog.setTitle("提示");
				dialog.setMessage("完成购买需要安装银联支付控件，是否安装？");
				dialog.setNegativeButton("确定",
						new PaymentInstallConfirmListener(this));
				dialog.setPositiveButton("取消",
						new PaymentCancelListener(this));
				dialog.create().show();
			}
			break;

		case 3:

			UPPayAssistEx.installUPPayPlugin(activity);

			break;
		}

	}

}
