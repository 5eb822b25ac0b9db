/*
 * Timer task that TouchImageListener schedules 300 ms after a tap and that is dropped when the
 * timer is cancelled by a second tap. When it fires, it sends empty message 0 to the view's finish
 * handler.
 */
package unnamed;

import com.example.view.TouchImageView;

import java.util.TimerTask;

public class ZoomTimerTask extends TimerTask {
	final TouchImageView touchView;
	
	ZoomTimerTask(TouchImageView touchView) {
		this.touchView = touchView;
	}
	
	@Override
	public void run() {
		// Posting through a Handler moves the work off the Timer's background thread onto the
		// handler's thread.
		TouchImageView.getFinishHandler(touchView).sendEmptyMessage(0);
	}
}
