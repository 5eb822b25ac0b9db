/*
 * Routes each touch on the image view first to an optional custom listener, whose return value is
 * ignored, and then to the gesture handler, whose result decides whether the event is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.view.GestureImageView;

public class ImageTouchDispatcher implements
		View.OnTouchListener {
	final GestureImageView view;

	public ImageTouchDispatcher(GestureImageView gestureImageView) {
		view = gestureImageView;
	}

	@Override
	public boolean onTouch(View touchedView, MotionEvent event) {
		if (GestureImageView.getCustomTouchListener(view) != null)
			GestureImageView.getCustomTouchListener(view).onTouch(touchedView, event);
		return GestureImageView.getGestureHandler(view).onTouch(touchedView, event);
	}
}
