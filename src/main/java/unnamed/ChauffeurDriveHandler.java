/*
 * Handles messages for the chauffeur screen: what 0 closes the dialog and toasts the driver info
 * text, and what 1 closes it and shows the loaded coupons.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.example.activity.ChauffeurDriveActivity;
import com.example.activity.EChauffeurActivity;

public class ChauffeurDriveHandler extends Handler {
    final ChauffeurDriveActivity activity;

    public ChauffeurDriveHandler(ChauffeurDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ChauffeurDriveActivity.getProgressDialog(this.activity).cancel();
                // The toast uses the application context rather than the activity.
                ToastUtil.showToast(this.activity.getApplicationContext(), ChauffeurDriveActivity.getDriverInfo(this.activity));
                return;
            case 1:
                ChauffeurDriveActivity.getProgressDialog(this.activity).cancel();
                // A null coupon list changes nothing beyond closing the dialog.
                if (ChauffeurDriveActivity.getCoupons(this.activity) != null) {
                    ChauffeurDriveActivity.getCouponAdapter(this.activity).setItems(ChauffeurDriveActivity.getCoupons(this.activity));
                    ChauffeurDriveActivity.getCouponAdapter(this.activity).notifyDataSetChanged();
                    // With an empty coupon list the adapter is still refreshed, then this screen
                    // is replaced by the chauffeur web screen. finish removes this screen from the
                    // back stack.
                    if (ChauffeurDriveActivity.getCoupons(this.activity).size() == 0) {
                        Intent intent = new Intent(this.activity, EChauffeurActivity.class);
                        this.activity.startActivity(intent);
                        this.activity.finish();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
