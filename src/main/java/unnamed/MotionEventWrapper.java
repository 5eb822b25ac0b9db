package unnamed;

import android.view.MotionEvent;

/**
 * The touch event as TouchImageListener reads it: action and first pointer here, each pointer by
 * index in the class that wrap gives (RawMotionEvent).
 */
public abstract class MotionEventWrapper {
	protected MotionEvent event;

	protected MotionEventWrapper(MotionEvent event) {
		this.event = event;
	}

	public static MotionEventWrapper wrap(MotionEvent event) {
		return new RawMotionEvent(event);
	}

	public int getAction() {
		return event.getAction();
	}

	public float getX() {
		return event.getX();
	}

	public float getY() {
		return event.getY();
	}

	public abstract float getX(int index);

	public abstract float getY(int index);
}
