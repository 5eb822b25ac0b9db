/*
 * Dialog button listener whose click closes the dialog and nothing more, although it keeps the
 * PaymentActivity it was given.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.activity.PaymentActivity;

public class PaymentDismissListener implements DialogInterface.OnClickListener {
    final PaymentActivity activity;


	public PaymentDismissListener(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
