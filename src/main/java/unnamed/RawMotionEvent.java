/*
 * Wrapper that returns each pointer's coordinates straight from the wrapped event, unchanged.
 */
package unnamed;

import android.view.MotionEvent;

public class RawMotionEvent extends MotionEventWrapper
{

	protected RawMotionEvent(MotionEvent motionEvent)
	{
		super(motionEvent);
	}

	@Override
	public float getX(int index)
	{
		return event.getX(index);
	}

	@Override
	public float getY(int index)
	{
		return event.getY(index);
	}
}
