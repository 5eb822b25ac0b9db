/*
 * Called once per animation frame with the milliseconds since the previous frame; returning false
 * ends the frame loop.
 */
package unnamed;

import com.example.view.GestureImageView;

public interface FrameCallback{
	public boolean onFrame(GestureImageView image, long l);
}
