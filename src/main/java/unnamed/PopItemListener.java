package unnamed;

import android.view.View;

/**
 * Receives the action text, the anchor view and the position of the chosen popup entry.
 */
public interface PopItemListener {
	public void onItemAction(String action, View anchorView, int position);
}
