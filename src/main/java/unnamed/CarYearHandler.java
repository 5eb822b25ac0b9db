/*
 * Fills the car year list from messages: what 0 closes the progress dialog and passes the loaded
 * year list to the adapter, and what 1 closes it and toasts the status text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.CarYearActivity;

public class CarYearHandler extends Handler {
    final CarYearActivity activity;

    public CarYearHandler(CarYearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                CarYearActivity.getProgressDialog(this.activity).cancel();
                // A null year list leaves the adapter's current rows. Codes other than 0 and 1 do
                // nothing.
                if (CarYearActivity.getYearList(this.activity) != null) {
                    CarYearActivity.getAdapter(this.activity).setItems(CarYearActivity.getYearList(this.activity));
                    CarYearActivity.getAdapter(this.activity).notifyDataSetChanged();
                    return;
                }
                return;
            case 1:
                CarYearActivity.getProgressDialog(this.activity).cancel();
                ToastUtil.showToast(this.activity, CarYearActivity.getStatusText(this.activity));
                return;
            default:
                return;
        }
    }
}
