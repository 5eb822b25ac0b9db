/*
 * Shows an outcome on the detail screen: what 0 hides the action layout and shows a status line
 * whose text, color and icon depend on whether the activity reports acceptance, and what 1 toasts
 * the activity's cert number text.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.activity.GetDetailActivity;
import com.example.activity.HomeActivity;

public class GetDetailHandler extends Handler {
    final GetDetailActivity activity;

    public GetDetailHandler(GetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                GetDetailActivity.getProgressDialog(this.activity).cancel();
                GetDetailActivity.getActionLayout(this.activity).setVisibility(View.GONE);
                GetDetailActivity.getStatusText(this.activity).setVisibility(View.VISIBLE);
                // When accepted, the status text turns orange and the home screen's static
                // needRefresh flag is set. The other branch does not set that flag.
                if (GetDetailActivity.isAccepted(this.activity)) {
                    GetDetailActivity.getStatusText(this.activity).setText("已接受赠送");
                    GetDetailActivity.getStatusText(this.activity).setTextColor(this.activity.getResources().getColor(R.color.orange_color));
                    HomeActivity.needRefresh = true;
                    return;
                }
                GetDetailActivity.getStatusText(this.activity).setText("已拒绝接受赠送");
                // The rejected branch uses the second entry of the activity's status icon array,
                // so that array needs at least two entries.
                Drawable img = this.activity.getResources().getDrawable(GetDetailActivity.getStatusIcons(this.activity)[1].intValue());
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's minimum size first.
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                GetDetailActivity.getStatusText(this.activity).setCompoundDrawables(img, null, null, null);
                GetDetailActivity.getStatusText(this.activity).setTextColor(this.activity.getResources().getColor(R.color.red_textcolor));
                return;
            case 1:
                GetDetailActivity.getProgressDialog(this.activity).cancel();
                ToastUtil.showToast(this.activity, GetDetailActivity.getCertNo(this.activity));
                return;
            default:
                return;
        }
    }
}
