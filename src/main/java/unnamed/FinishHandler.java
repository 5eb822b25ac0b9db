/*
 * Android Handler that finishes the Activity hosting a TouchImageView on message code 0 and
 * ignores every other code. ZoomTimerTask sends that code.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.example.view.TouchImageView;

public class FinishHandler extends Handler {
	final TouchImageView touchImageView;
	
	public FinishHandler(TouchImageView touchImageView) {
		this.touchImageView = touchImageView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The cast requires the view's context to be an Activity; any other context throws
		// ClassCastException.
		case 0:
			((Activity)TouchImageView.getActivityContext(touchImageView)).finish();
		}
	}
}
