/*
 * Forwards a click to the activity's handler as a message with what 0, which leads to the date
 * dialog.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.example.activity.CheckDateItemActivity;

public class CheckDateClickListener implements View.OnClickListener {
    final CheckDateItemActivity activity;

    public CheckDateClickListener(CheckDateItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        if (CheckDateItemActivity.getPickDateButton(this.activity).equals((Button) v)) {
            msg.what = 0;
        }
        // Going through the handler defers showing the dialog to a later pass of the message loop
        // instead of doing it inside the click.
        this.activity.handler.sendMessage(msg);
    }
}
