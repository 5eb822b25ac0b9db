/*
 * Click handler that posts an empty message to updateHandler, then sets the date target to 3.
 * sendMessage only queues the message, so if the handler runs on this thread, the target is
 * already set when it is handled.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.example.activity.MyAutoCarActivity;

public class MyAutoCarTab3Listener implements View.OnClickListener {

	final MyAutoCarActivity activity;
	
	public MyAutoCarTab3Listener(MyAutoCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateHandler.sendMessage(new Message());
		MyAutoCarActivity.setDateTarget(activity, 3);
	}
	
}
