/*
 * On a message with what 0, closes the coupon screen's progress dialog and shows the activity's
 * result message as a short toast. Any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.activity.CouponItemActivity;

public class CouponItemHandler extends Handler {
    final CouponItemActivity activity;

    public CouponItemHandler(CouponItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                CouponItemActivity.getProgressDialog(this.activity).cancel();
                Toast.makeText(this.activity, CouponItemActivity.getResultMessage(this.activity), Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
