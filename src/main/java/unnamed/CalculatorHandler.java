/*
 * Handles messages for the calculator screen, cancelling the progress dialog first in each case.
 * What 0 writes the member info's password text into the activity's text view, what 1 toasts the
 * activity's message, and what 2 resets the shared user session and closes the screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.CalculatorActivity;

public class CalculatorHandler extends Handler {
    final CalculatorActivity activity;

    public CalculatorHandler(CalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                CalculatorActivity.getProgressDialog(this.activity).cancel();
                // Null member info leaves the text view unchanged.
                if (CalculatorActivity.getMemberInfo(this.activity) != null) {
                    CalculatorActivity.getTextView(this.activity).setText(CalculatorActivity.getMemberInfo(this.activity).getPassword());
                    return;
                }
                return;
            case 1:
                CalculatorActivity.getProgressDialog(this.activity).cancel();
                ToastUtil.showToast(this.activity, CalculatorActivity.getMessage(this.activity));
                return;
            case 2:
                CalculatorActivity.getProgressDialog(this.activity).cancel();
                // Saves an empty user with a fixed label as the second value, and switches the
                // session singleton into test mode, before the screen finishes.
                UserSession.ensureInstance().saveUser("", "未登录");
                UserSession.ensureInstance().setTestMode(true);
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
