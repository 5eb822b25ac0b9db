/*
 * Turns messages for the agency screen into UI updates, reaching the activity's list, dialog,
 * adapter and data through static accessors on the activity class. Codes other than 0 and 1 are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.activity.AgencyActivity;

public class AgencyHandler extends Handler {
    final AgencyActivity activity;

    public AgencyHandler(AgencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Success path: the refresh indicator and the dialog are stopped before the list is
            // checked, so they end even when no coupons were loaded.
            case 0:
                AgencyActivity.getListView(this.activity).onRefreshComplete();
                AgencyActivity.getProgressDialog(this.activity).cancel();
                // A null coupon list leaves the adapter's existing rows untouched.
                if (AgencyActivity.getCoupons(this.activity) != null) {
                    AgencyActivity.getAdapter(this.activity).setData(AgencyActivity.getCoupons(this.activity));
                    AgencyActivity.getAdapter(this.activity).notifyDataSetChanged();
                    return;
                }
                return;
            case 1:
                Toast.makeText(this.activity, AgencyActivity.getMessage(this.activity), Toast.LENGTH_SHORT).show();
                AgencyActivity.getProgressDialog(this.activity).cancel();
                AgencyActivity.getListView(this.activity).onRefreshComplete();
                return;
            default:
                return;
        }
    }
}
