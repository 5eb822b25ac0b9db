/*
 * Fills the car type list from messages: what 0 passes the loaded type list to the adapter, what 1
 * toasts the activity's status text, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.CarTypeActivity;

public class CarTypeHandler extends Handler {
    final CarTypeActivity activity;

    public CarTypeHandler(CarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The dialog is cancelled before the null check, so it closes even when no type
                // list was loaded. In that case the adapter keeps its current rows.
                CarTypeActivity.getProgressDialog(this.activity).cancel();
                if (CarTypeActivity.getTypeList(this.activity) != null) {
                    CarTypeActivity.getAdapter(this.activity).setItems(CarTypeActivity.getTypeList(this.activity));
                    CarTypeActivity.getAdapter(this.activity).notifyDataSetChanged();
                    return;
                }
                return;
            case 1:
                CarTypeActivity.getProgressDialog(this.activity).cancel();
                ToastUtil.showToast(this.activity, CarTypeActivity.getStatusText(this.activity));
                return;
            default:
                return;
        }
    }
}
