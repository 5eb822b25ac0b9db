/*
 * Dispatches messages for the car brand list: what 0 builds the views, what 1 toasts the selected
 * text, what 2 resets the user session and closes the screen, and what 5 builds the letter index.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.CarBrandActivity;

public class CarBrandHandler extends Handler {
    final CarBrandActivity activity;

    public CarBrandHandler(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.activity.initViews();
                return;
            case 1:
                CarBrandActivity.getProgressDialog(this.activity).cancel();
                ToastUtil.showToast(this.activity, CarBrandActivity.getSelectedText(this.activity));
                return;
            case 2:
                CarBrandActivity.getProgressDialog(this.activity).cancel();
                UserSession.ensureInstance().saveUser("", "未登录");
                UserSession.ensureInstance().setTestMode(true);
                this.activity.finish();
                return;
            // Code 5 hands the activity's brands and index letters to its loader. Like code 0,
            // this case does not touch the progress dialog.
            case 5:
                CarBrandActivity.getLoader(this.activity).buildIndex(this.activity.brands, CarBrandActivity.getIndexLetters(this.activity));
                return;
            default:
                return;
        }
    }
}
