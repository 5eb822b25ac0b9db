/*
 * Opens the activity's dialog with id 1 for every message, whatever its what value, so posting
 * here defers the dialog to this handler's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.MyAutoCarActivity;

public class MyAutoCarDialogHandler extends Handler {

	final MyAutoCarActivity activity;
	
	public MyAutoCarDialogHandler(MyAutoCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.showDialog(1);
	}
	
}
