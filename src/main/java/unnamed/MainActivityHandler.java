/*
 * Handles message 1001 by asking JPush to set the alias carried in msg.obj, with no tags. The
 * result goes back through the activity's tagAliasCallback, which can post 1001 again to retry.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.example.piccclub.MainActivity;

public class MainActivityHandler extends Handler {

	final MainActivity activity;
	public MainActivityHandler(MainActivity activity){
		this.activity= activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch(msg.what){
		// set the push alias
		case 1001:
			JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String)msg.obj, null, activity.tagAliasCallback);
			break;
		}
	}

}
