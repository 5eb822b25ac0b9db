package unnamed;

import android.graphics.PointF;

import com.example.view.GestureImageView;

/**
 * Animates a view's zoom.
 */
public class ZoomAnimation implements FrameCallback {

	/**
	 * Used for firing listener callbacks
	 */
	private ZoomAnimationListener2 listener;

	/**
	 * Pivot points
	 */
	private float pivotX;
	private float pivotY;

	/**
	 * Scale factor
	 */
	private float scaleFactor;

	/**
	 * Start points
	 */
	private float startX;
	private float startY;

	/**
	 * Start scale
	 */
	private float startScale;

	/**
	 * On the first frame, these values get set.
	 */
	private boolean running = true;

	/**
	 * The duration of the animation, in ms. The default is 200ms.
	 */
	private long durationMs = 200L;

	/**
	 * The amount of time we have been running, in ms. Initialized to zero.
	 */
	private long elapsedMs = 0L;

	/**
	 * Translate deltas
	 */
	private float deltaX;
	private float deltaY;

	/**
	 * Scale delta
	 */
	private float scaleDelta;

	/**
	 * Advances the animation by one frame.
	 * 
	 * @param control
	 *            The view whose zoom is being adjusted.
	 * @param frameTimeMs
	 *            The time since the last frame.
	 * @return whether more frames follow.
	 */
	@Override
	public boolean onFrame(GestureImageView control, long frameTimeMs) {

		// running actually means the first frame is pending. Start state is read from the control
		// here, not earlier, so setters called before the first frame take effect.
		if (running) {

			running = false;

			startX = control.getImageX();
			startY = control.getImageY();

			startScale = control.getScale();

			// May be +/- delta
			scaleDelta = (startScale * scaleFactor) - startScale;

			// Zoom in moves the image point away from the pivot, scaled by scaleFactor. Example:
			// pivot (0,0), image (10,0), factor 2 gives end (20,0) and deltaX 10.
			if (scaleDelta > 0f) {
				// Zoom in.
				// Move the end point away from the pivot by the scale factor.

				PinchPoints pinchPoints = new PinchPoints();
				pinchPoints.setStartPoint(new PointF(pivotX, pivotY));
				pinchPoints.setEndPoint(new PointF(startX, startY));

				pinchPoints.computeAngle();

				pinchPoints.distance = (pinchPoints.computeDistance() * scaleFactor);

				pinchPoints.updateEndPoint();

				deltaX = pinchPoints.endPoint.x - startX;
				deltaY = pinchPoints.endPoint.y - startY;
			} else {
				// Zoom out.
				// Move toward the view's origin position.
				deltaX = control.getOriginX() - startX;
				deltaY = control.getOriginY() - startY;
			}
		}

		// Frame times add up. Example: 50 ms elapsed of 200 gives normalizedTime 0.25.
		elapsedMs += frameTimeMs;

		float normalizedTime = (float) elapsedMs / durationMs;

		boolean moreAvailable;

		if (normalizedTime < 1f) {
			// Assume there will be more frames.
			moreAvailable = true;

			// At exactly time 0 no step is sent.
			if (normalizedTime > 0f) {
				// Animate at some point along the way
				float adjustedScale = startScale + (scaleDelta * normalizedTime);
				float adjustedX = startX + (deltaX * normalizedTime);
				float adjustedY = startY + (deltaY * normalizedTime);

				if (listener != null) {
					listener.onStep(adjustedScale, adjustedX, adjustedY);
				}
			}
		} else {
			// We are done. No more frames.
			moreAvailable = false;

			// Assure that the end state is set.
			float adjustedScale = startScale + scaleDelta;
			// The last step uses the full deltas, so the end state is exact whatever the frame
			// timing.
			float adjustedX = startX + deltaX;
			float adjustedY = startY + deltaY;

			if (listener != null) {
				// Get the last update in, along with any end-of-animation
				// behavior.
				listener.onStep(adjustedScale, adjustedX, adjustedY);
				listener.onEnd();
			}
		}

		return moreAvailable;
	}

	/**
	 * Set the value of the scale factor.
	 * 
	 * @param scaleFactor
	 *            The value to set.
	 */
	public void setScaleFactor(float scaleFactor) {
		this.scaleFactor = scaleFactor;
	}

	/**
	 * Sets an optional listener.
	 * 
	 * @param listener
	 *            The listener to set.
	 */
	public void setListener(ZoomAnimationListener2 listener) {
		this.listener = listener;
	}

	/**
	 * Reinitialize this animation so that it can run again.
	 */
	public void reset() {
		// Deltas are not cleared; the next first frame recomputes them.
		running = true;
		elapsedMs = 0L;
	}

	/**
	 * Set the pivot X coordinate
	 * 
	 * @param x
	 *            The pivot point
	 */
	public void setPivotX(float x) {
		pivotX = x;
	}

	/**
	 * Set the pivot Y coordinate
	 * 
	 * @param y
	 *            The pivot point
	 */
	public void setPivotY(float y) {
		pivotY = y;
	}
}
