/*
 * On a message with what 0, closes the progress dialog and toasts the activity's result message.
 * All other codes are ignored, so every reported outcome goes through this one path.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.ChangePwdActivity;

public class ChangePwdHandler extends Handler {
    final ChangePwdActivity activity;

    public ChangePwdHandler(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ChangePwdActivity.getProgressDialog(this.activity).cancel();
                ToastUtil.showToast(this.activity, ChangePwdActivity.getResultMessage(this.activity));
                return;
            default:
                return;
        }
    }
}
