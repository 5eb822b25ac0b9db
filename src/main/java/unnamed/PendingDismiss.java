/*
 * Holds one item waiting to be dismissed, its list position and view, and orders these items so
 * that higher positions come first.
 */
package unnamed;

import android.view.View;

@SuppressWarnings({ "unchecked", "rawtypes" })
// Comparable so pending dismisses sort by descending position
class PendingDismiss implements Comparable {
    final ListItemController host;
    public int position;
    public View view;

    public PendingDismiss(ListItemController controller, int dismissPosition,
            View dismissView) {
        super();
        host = controller;
        position = dismissPosition;
        view = dismissView;
    }

    public int compareByPositionDesc(PendingDismiss aThat) {
        // Subtracting in reverse gives descending order. For example, with this at 2 and the other
        // at 5 the result is 3, so this item sorts after the other.
        return aThat.position - position;
    }

    public int compareTo(Object other) {
        return compareByPositionDesc((PendingDismiss) other);
    }
}
