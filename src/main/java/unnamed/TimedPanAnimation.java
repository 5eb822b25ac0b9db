/*
 * Pans an image toward a target over a fixed duration by linear interpolation, reporting each
 * position to a PositionListener and returning false once the pan is done.
 */
package unnamed;

import com.example.view.GestureImageView;

public class TimedPanAnimation implements FrameCallback {

	private boolean			firstFrame	= true;
	private PositionListener	listener;
	private float			startX, startY;
	private float			targetX, targetY;
	private long			duration	= 100;
	private long			elapsed	= 0;

	public void setListener(PositionListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onFrame(GestureImageView view, long elapsedTime) {
		elapsed += elapsedTime;
		if (firstFrame) {
			firstFrame = false;
			startX = view.getImageX();
			startY = view.getImageY();
		}
		// With duration 100 and 40 ms elapsed, f is 0.4, so a pan from x 0 to 50 reports 20. Once
		// elapsed reaches 100, it reports the exact target and returns false.
		if (elapsed < duration) {
			// linear interpolation between start and target
			float f = (float) elapsed / duration;
			float x = startX + f * (targetX - startX);
			float y = startY + f * (targetY - startY);
			if (null != listener) {
				listener.onPositionChanged(x, y);
			}
			return true;
		}
		else {
			if (null != listener) {
				listener.onPositionChanged(targetX, targetY);
			}
			return false;
		}
	}

}
