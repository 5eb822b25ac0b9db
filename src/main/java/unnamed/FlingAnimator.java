package unnamed;

import com.example.view.GestureImageView;

/*
 * This animation holds a velocity in x and y that decays over time (friction).
 * The listener is given the desired movement each frame. 
 * The FlingAnimator returns true each frame until the animation finishes,
 * and then it returns false.
 */
public class FlingAnimator implements FrameCallback
{

	// The current velocity values in pixels/sec
	private float velocityX;
	private float velocityY;
	
	//This constant controls the speed of the decay of velocity over time
	private float friction = .95f;
	
	//This constant limits how low the velocity must be before ending the animation
	private float threshold = 10.0f;
	
	private FlingListener listener;

	public FlingAnimator()
	{
	}

	/*
	 * The frameTime is the elapsed time in milliseconds, so it is used to
	 * convert the velocity to the movement for this frame, which is passed
	 * on to the listener.
	 */
	@Override
	public boolean onFrame(GestureImageView view, long frameTime)
	{
		// frameTime is in milliseconds: a 16 ms frame at 1000 px/s pans 16 px.
		float timeDiff = frameTime / 1000.0f;
		float panX = velocityX * timeDiff;
		float panY = velocityY * timeDiff;
		
		// Friction applies once per frame, not per second, so the decay depends on frame rate.
		velocityX *= friction;
		velocityY *= friction;
		
		// Stops once both axes fall to 10 px/s or less. A purely horizontal fling therefore
		// coasts too, and 1000 px/s on either axis lasts 90 frames.
		boolean continueAnimating = Math.abs(velocityX) > threshold || Math.abs(velocityY) > threshold;
		
		if( listener != null )
		{
			listener.onFlingMove(panX, panY);
			if( !continueAnimating ) 
			{
				listener.onFlingEnd();
			}
		}
		return continueAnimating;
	}

	/**
	 * @param velocityX the velocityX to set
	 */
	public void setVelocityX(float velocityX)
	{
		this.velocityX = velocityX;
	}

	/**
	 * @param velocityY the velocityY to set
	 */
	public void setVelocityY(float velocityY)
	{
		this.velocityY = velocityY;
	}

	
	public void setListener(FlingListener listener)
	{
		this.listener = listener;
	}

}
