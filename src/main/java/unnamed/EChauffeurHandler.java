/*
 * Builds the chauffeur web page address from the current location and the session user name, loads
 * it in the activity's web view, and stops location updates. What 0 and what 1 do the same work,
 * except that 1 first shows a fixed failure toast. Both skip everything when the web view is null.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.EChauffeurActivity;

public class EChauffeurHandler extends Handler {
    final EChauffeurActivity activity;

    public EChauffeurHandler(EChauffeurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (EChauffeurActivity.getWebView(this.activity) != null) {
                    // The activity's stored URL is extended with the longitude, then lat, a fixed
                    // from value and phone. Because the longitude is appended straight after the
                    // existing text, that text must already end with its parameter name. Each run
                    // appends to the stored value again.
                    EChauffeurActivity.setUrl(this.activity, new StringBuilder(String.valueOf(EChauffeurActivity.getUrl(this.activity))).append(EChauffeurActivity.getCurrentLocation(this.activity).getLongitude()).append("&lat=").append(EChauffeurActivity.getCurrentLocation(this.activity).getLatitude()).append("&from=YOUR_PARTNER_ID&phone=").append(UserSession.ensureInstance().getUserName()).toString());
                    EChauffeurActivity.getWebView(this.activity).loadUrl(EChauffeurActivity.getUrl(this.activity));
                    EChauffeurActivity.getLocationProvider(this.activity).stop();
                    return;
                }
                return;
            case 1:
                if (EChauffeurActivity.getWebView(this.activity) != null) {
                    ToastUtil.showToast(this.activity.getApplication(), "定位失败！");
                    // In this case the location is still read from the activity, so it must not be
                    // null here.
                    EChauffeurActivity.setUrl(this.activity, new StringBuilder(String.valueOf(EChauffeurActivity.getUrl(this.activity))).append(EChauffeurActivity.getCurrentLocation(this.activity).getLongitude()).append("&lat=").append(EChauffeurActivity.getCurrentLocation(this.activity).getLatitude()).append("&from=YOUR_PARTNER_ID&phone=").append(UserSession.ensureInstance().getUserName()).toString());
                    EChauffeurActivity.getWebView(this.activity).loadUrl(EChauffeurActivity.getUrl(this.activity));
                    EChauffeurActivity.getLocationProvider(this.activity).stop();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
