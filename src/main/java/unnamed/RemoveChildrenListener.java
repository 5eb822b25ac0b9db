/*
 * Once an animation ends, removes all but the last child of the host's container and marks the
 * item as closed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

class RemoveChildrenListener extends AnimatorListenerAdapter {
    final ListItemController host;

    RemoveChildrenListener(ListItemController controller) {
        super();
        host = controller;
    }

	@Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // size is the child count minus one, and index 0 is removed each time. For example, 3
        // children lead to 2 removals, leaving the former last child. With 0 or 1 children the
        // loop does not run.
        int size = host.container.getChildCount() - 1;
        for (int i = 0; i < size; i++) {
            Log.d("removing child class", (new StringBuilder()).append(
                    host.container.getChildAt(0).getClass()).toString());
            host.container.removeViewAt(0);
        }

        host.itemOpen = false;
    }
}
