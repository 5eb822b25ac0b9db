package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/*
 * This class is used to detect and store the velocity of a fling gesture.
 * Attach it to GestureDetector to listen for a fling, and retrieve
 * the velocity from this class to animate to movement.
 */
public class FlingVelocityTracker extends GestureDetector.SimpleOnGestureListener
{
	private float velocityX;
	private float velocityY;

	public float getVelocityX()
	{
		return velocityX;
	}


	public float getVelocityY()
	{
		return velocityY;
	}


	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY)
	{
		this.velocityX = velocityX;
		this.velocityY = velocityY;
		// Returning true makes GestureDetector.onTouchEvent report the fling. The stored values
		// stay until the next fling.
		return true;
	}
}
