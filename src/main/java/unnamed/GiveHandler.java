/*
 * On what 0, reports the result, closes this screen and the session's tracked activities, turns on
 * auto login, and flags the home screen for refresh. On what 1, only reports the result.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.GiveActivity;
import com.example.activity.HomeActivity;

public class GiveHandler extends Handler {
    final GiveActivity activity;

    public GiveHandler(GiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                GiveActivity.getProgressDialog(this.activity).cancel();
                ToastUtil.showMessage(this.activity, GiveActivity.getResultMessage(this.activity));
                this.activity.finish();
                // These calls still run after finish, because finishing takes effect only after
                // the handler returns.
                UserSession.finishAllActivities();
                UserSession.ensureInstance().setAutoLogin(true);
                HomeActivity.needRefresh = true;
                return;
            case 1:
                GiveActivity.getProgressDialog(this.activity).cancel();
                ToastUtil.showMessage(this.activity, GiveActivity.getResultMessage(this.activity));
                return;
            default:
                return;
        }
    }
}
