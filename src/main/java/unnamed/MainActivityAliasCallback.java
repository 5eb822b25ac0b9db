/*
 * Receives the result of setting the push alias and logs it. On code 6002 it schedules message
 * 1001 with the current user id on the activity's handler, so the alias is set again.
 */
package unnamed;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.example.piccclub.MainActivity;

import java.util.Set;

public class MainActivityAliasCallback implements TagAliasCallback {

	final MainActivity activity;
	public MainActivityAliasCallback(MainActivity activity){
		this.activity= activity;
	}
	@Override
	public void gotResult(int code, String alias, Set tags) {
		String logs;
		switch (code) {
		case 0:
			logs = "设置别名成";
			Log.d("设置别名", logs);
			break;

		case 6002:
			logs = "设置别失败";
			Log.d("设置别名", logs);

			// retry setting the alias after three minutes
			MainActivity.getHandler(activity).sendMessageDelayed(MainActivity.getHandler(activity).obtainMessage(1001, UserSession.ensureInstance().getUserId()), 180000L);
			break;

		// Any other result code is ignored without logging.
		default:
			break;
		}
	}

}
