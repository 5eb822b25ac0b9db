/*
 * Ends one height-collapse animation and, when it is the last one still running, reports all
 * queued positions at once.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import java.util.Collections;

class DismissCompleteListener extends AnimatorListenerAdapter {
    final DismissAnimationListener owner;

    DismissCompleteListener(DismissAnimationListener dismissAnimationListener) {
        super();
        owner = dismissAnimationListener;
    }

    public void onAnimationEnd(Animator animator) {
        owner.host.dismissRefCount--;
        if (owner.host.dismissRefCount == 0) {
            // PendingDismiss sorts in descending position order. For example, queued positions 2,
            // 5 and 3 become 5, 3, 2, and the array keeps that order because index j is copied to
            // index j.
            Collections.sort(owner.host.pendingDismisses);
            int[] positions = new int[owner.host.pendingDismisses.size()];
            int i = -1 + owner.host.pendingDismisses.size();

            // The loop counts j down to -1, then calls the listener once and clears the queue so
            // the next batch starts empty.
            for (int j = i; ; j--) {
                if (j < 0) {
                    ListItemController.listener.onItemsSelected(owner.host.listView, positions);
                    owner.host.pendingDismisses.clear();
                    break;
                }
                positions[j] = ((PendingDismiss) owner.host.pendingDismisses.get(j)).position;
                Log.d("Dismiss positions....", String.valueOf(positions[j]));
            }
        }
    }
}
