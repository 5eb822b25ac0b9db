/*
 * Handles touches on the two action buttons of the row currently opened in a ListItemController,
 * reading and updating the controller's shared fields directly.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {

	final ListItemController				owner;

	ListTouchListener(ListItemController listItemController) {
		owner = listItemController;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean didTouch = false;
		// The touched button's parent is the row, so the row's list position is recorded before
		// the action type is checked.
		owner.touchedPosition = owner.listView.getPositionForView((View) v.getParent());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// only the buttons of the currently opened item react
			if (owner.touchedPosition == owner.openedPosition && owner.actionEnabled) {
				switch (v.getId()) {
				// In animated mode actionEnabled is cleared first, which blocks further presses. A
				// negative itemPosition then consumes the touch without starting the animation.
				case 111111:
					if (owner.removeMode == ListItemController.ANIMATED_REMOVE_MODE) {
						owner.actionEnabled = false;
						if (owner.itemPosition >= 0) {
							owner.animateRemove(owner.itemView, owner.itemPosition);
						}
						else {
							didTouch = true;
							break;
						}
					}
					else {
						ListItemController.listener.onItemRemoved(owner.itemPosition);
					}
					didTouch = true;
					break;

				case 222222:
					ListItemController.listener.onItemChecked(owner.itemPosition);
					didTouch = true;
					break;
				}
			}
			break;
		}
		// Only an ACTION_DOWN on a matching button of the opened row returns true; every other
		// touch is reported as unhandled.
		return didTouch;
	}
}
