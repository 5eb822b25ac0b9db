/*
 * Updates the car spec list from messages: what 0 loads the spec list into the adapter and what 1
 * toasts the activity's status text. Both cancel the progress dialog first, and other codes are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.CarSpecSelectActivity;

public class CarSpecSelectHandler extends Handler {
    final CarSpecSelectActivity activity;

    public CarSpecSelectHandler(CarSpecSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                CarSpecSelectActivity.getProgressDialog(this.activity).cancel();
                // A null spec list leaves the adapter's current items on screen.
                if (CarSpecSelectActivity.getSpecList(this.activity) != null) {
                    CarSpecSelectActivity.getAdapter(this.activity).setItems(CarSpecSelectActivity.getSpecList(this.activity));
                    CarSpecSelectActivity.getAdapter(this.activity).notifyDataSetChanged();
                    return;
                }
                return;
            case 1:
                CarSpecSelectActivity.getProgressDialog(this.activity).cancel();
                ToastUtil.showToast(this.activity, CarSpecSelectActivity.getStatusText(this.activity));
                return;
            default:
                return;
        }
    }
}
