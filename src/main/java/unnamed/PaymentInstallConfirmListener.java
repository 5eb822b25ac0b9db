/*
 * Install-confirm button listener that posts code 3, which PaymentHandler treats as plugin
 * installation, to the handler from PaymentActivity.getHandler, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.activity.PaymentActivity;

class PaymentInstallConfirmListener implements DialogInterface.OnClickListener {
    final PaymentHandler handler;

	PaymentInstallConfirmListener(PaymentHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 点击确定按钮去安装
		PaymentActivity.getHandler(handler.activity).sendEmptyMessage(3);
		dialog.dismiss();

	}

}
