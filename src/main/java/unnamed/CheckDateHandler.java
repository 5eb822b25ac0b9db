/*
 * On a message with what 0, asks the activity to show its managed dialog with id 1. The platform
 * builds that dialog through the activity's onCreateDialog callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.CheckDateItemActivity;

public class CheckDateHandler extends Handler {
    final CheckDateItemActivity activity;

    public CheckDateHandler(CheckDateItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.activity.showDialog(1);
                return;
            default:
                return;
        }
    }
}
