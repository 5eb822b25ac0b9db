/*
 * Once an animation ends, marks the host item as open, switches its active touch handler and puts
 * new list touch listeners on its views.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TouchRestoreListener extends AnimatorListenerAdapter {
    final ListItemController host;

    TouchRestoreListener(ListItemController controller) {
        super();
        host = controller;
    }

    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        host.itemOpen = true;
        // currentTouchHandler is set before the listeners are attached, so they see the new
        // handler from the first touch.
        host.currentTouchHandler = host.touchHandler;
        host.primaryView.setOnTouchListener(new ListTouchListener(host));
        // The secondary view gets a touch listener only in MODE_LIST.
        if (host.mode == ListItemController.MODE_LIST)
            host.secondaryView.setOnTouchListener(new ListTouchListener(host));
    }

    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }
}
