/*
 * Click listener for a dialog button that dismisses the dialog it belongs to and does nothing
 * else.
 */
package unnamed;

import android.content.DialogInterface;

class PaymentCancelListener implements DialogInterface.OnClickListener {
    final PaymentHandler handler;

	PaymentCancelListener(PaymentHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
