/*
 * Drives the password-reset screen through messages: what 0 reports a sent code and starts the
 * resend countdown on the get-code button, what 1 reports an error, what 2 stores a received key
 * and continues the reset, and what 3 reports the result and closes the screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.ForGetActivity;

public class ForGetHandler extends Handler {
    final ForGetActivity activity;

    public ForGetHandler(ForGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ForGetActivity.getProgressDialog(this.activity).cancel();
                ToastUtil.showToast(this.activity, ForGetActivity.getResultMessage(this.activity));
                // The button is handed to the timer before start, so the countdown has its target
                // when ticking begins.
                ForGetActivity.getCountDownTimer(this.activity).setButton(ForGetActivity.getGetCodeButton(this.activity));
                ForGetActivity.getCountDownTimer(this.activity).start();
                return;
            case 1:
                ForGetActivity.getProgressDialog(this.activity).cancel();
                ToastUtil.showToast(this.activity.getApplicationContext(), ForGetActivity.getResultMessage(this.activity));
                return;
            case 2:
                // Case 2 leaves the progress dialog open. The key is saved in the user session and
                // set on the crypto manager, in that order, before the reset submit is triggered.
                if (ForGetActivity.getResetToken(this.activity) != null) {
                    UserSession.getInstance(this.activity).savePublicKey(ForGetActivity.getResetToken(this.activity));
                    CryptoManager.getInstance().setPublicKey(ForGetActivity.getResetToken(this.activity));
                    ForGetActivity.triggerSubmitReset(this.activity);
                    return;
                }
                return;
            case 3:
                ForGetActivity.getProgressDialog(this.activity).cancel();
                ToastUtil.showToast(this.activity, ForGetActivity.getResultMessage(this.activity));
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
