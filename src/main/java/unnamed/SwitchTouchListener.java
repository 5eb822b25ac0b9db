/*
 * Touch listener that returns false for every event, so it consumes nothing and the view's own
 * touch handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.view.SwitchButton;

public class SwitchTouchListener implements View.OnTouchListener {
	final SwitchButton switchButton;
	
	public SwitchTouchListener(SwitchButton switchButton) {
		this.switchButton = switchButton;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
