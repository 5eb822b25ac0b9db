/*
 * Runnable that cancels the given progress dialog, empties the message activity's message list in
 * place, and notifies the adapter so the list view is redrawn.
 */
package unnamed;

import com.example.activity.MyMessageActivity;
import com.example.view.MyProgressDialog;

public class MyMessageClearTask implements Runnable {
	final MyMessageActivity activity;
	private final MyProgressDialog dialog;
	
	public MyMessageClearTask(MyMessageActivity activity, MyProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		this.dialog.cancel();
		MyMessageActivity.getMessages(activity).clear();
		MyMessageActivity.getAdapter(activity).notifyDataSetChanged();
	}
}
