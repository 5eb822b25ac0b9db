/*
 * Turns gestures on a GestureImageView into actions. A double tap is always passed to the
 * handler's static method and consumed, while a single tap is forwarded as a click only when
 * possible.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.example.view.GestureImageView;

class GestureTapListener extends GestureDetector.SimpleOnGestureListener {
    private final GestureImageView imageView;
    final ImageGestureHandler owner;

    GestureTapListener(ImageGestureHandler imageGestureHandler, GestureImageView imageView) {
        super();
        owner = imageGestureHandler;
        this.imageView = imageView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event)
    {
        ImageGestureHandler.handleDoubleTap(owner, event);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event)
    {
        // The tap is consumed only when the handler is not animating and a click listener is set.
        // Otherwise false is returned and the event continues.
        boolean handled = false;
        if ((!owner.animating) && (owner.clickListener != null)) {
            owner.clickListener.onClick(imageView);
            handled = true;
        }
        return handled;
    }
}
