/*
 * Applies profile results to a PersonalActivity by message code, each code first cancelling the
 * progress dialog. Code 0 reveals the content layout and fills the profile fields, 1 toasts the
 * activity's message, and 2 logs the user out and closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.example.activity.HomeActivity;
import com.example.activity.PersonalActivity;
import com.example.piccclub.MainActivity;

public class PersonalHandler extends Handler {
	
    final PersonalActivity activity;

	public PersonalHandler(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:

			PersonalActivity.getProgressDialog(activity).cancel();
			PersonalActivity.getContentLayout(activity).setVisibility(View.VISIBLE);

			if (PersonalActivity.getPersonalInfo(activity) != null) {
				PersonalActivity.getNameView(activity).setText(
						PersonalActivity.getPersonalInfo(activity).getUser_name());
				// The phone number is shown through UserSession.maskMiddle rather than as stored.
				PersonalActivity.getPhoneView(activity).setText(
						UserSession.maskMiddle(PersonalActivity.getPersonalInfo(activity)
								.getTel_no()));
				if (PersonalActivity.getPersonalInfo(activity).getMail() != null) {
					PersonalActivity.getEmailView(activity).setText(
							PersonalActivity.getPersonalInfo(activity).getMail());
				}
				// Sex 1 shows 男 and 2 shows 女; any other value leaves the gender view's existing
				// text.
				if (PersonalActivity.getPersonalInfo(activity).getSex() == 1) {
					PersonalActivity.getGenderView(activity).setText("男");
				} else if (PersonalActivity.getPersonalInfo(activity).getSex() == 2) {
					PersonalActivity.getGenderView(activity).setText("女");
				}
			}

			break;

		case 1:

			PersonalActivity.getProgressDialog(activity).cancel();
			ToastUtil.show(activity, PersonalActivity.getMessage(activity));

			break;

		case 2:

			PersonalActivity.getProgressDialog(activity).cancel();
			
			// Logout saves an empty string and 未登录 (not logged in) as the user, switches the
			// session to test mode and flags HomeActivity to refresh, all before the LOGIN_OUT
			// broadcast is sent.
			UserSession.ensureInstance().saveUser("", "未登录");
			UserSession.ensureInstance()
					.setTestMode(true);
			HomeActivity.needRefresh = true;
			
			Intent broadCast = new Intent(
					"com.piccclub.LOGIN_OUT");
			activity.sendBroadcast(broadCast);
			
			// msg.obj must be a String or null, otherwise the cast throws ClassCastException.
			JPushInterface.setAliasAndTags(
					activity.getApplicationContext(),
					(String) msg.obj, null, null);
			MainActivity.jpushConnected = false;
			
			
			activity.finish();
			break;

		}
	}

}
