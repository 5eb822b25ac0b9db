/*
 * On what 0, reverses the activity's message list in place, hands it to the adapter and refreshes
 * the view; other what values do nothing. Each such message flips the order again, so two in a row
 * restore the original order.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.MyMessageActivity;

import java.util.Collections;

public class MyMessageHandler extends Handler {

	final MyMessageActivity activity;
	
	public MyMessageHandler(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Collections.reverse(MyMessageActivity.getMessages(activity));
			MyMessageActivity.getAdapter(activity).setData(MyMessageActivity.getMessages(activity));
			MyMessageActivity.getAdapter(activity).notifyDataSetChanged();
			break;
		}
	}
}
