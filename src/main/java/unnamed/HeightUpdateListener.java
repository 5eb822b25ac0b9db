/*
 * Applies each animated integer from the dismiss collapse as the view's layout height.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DismissAnimationListener owner;
    private final ViewGroup.LayoutParams params;
    private final View view;

    HeightUpdateListener(DismissAnimationListener dismissAnimationListener,
            ViewGroup.LayoutParams layoutParams, View view2) {
        super();
        owner = dismissAnimationListener;
        params = layoutParams;
        view = view2;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator is built with ValueAnimator.ofInt, so the animated value is an Integer, for
        // example going from startHeight down to 0.
        params.height = ((Integer) animator.getAnimatedValue()).intValue();
        // Calling setLayoutParams again after changing the height makes the view lay out with the
        // new value on each frame.
        view.setLayoutParams(params);
    }
}
