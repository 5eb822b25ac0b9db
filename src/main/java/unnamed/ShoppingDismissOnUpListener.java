/*
 * Closes the ShoppingFragment popup when a touch is released and clears its area, class and sort
 * open flags.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.example.fragment.ShoppingFragment;

public class ShoppingDismissOnUpListener implements OnTouchListener {

	final ShoppingFragment fragment;
	public ShoppingDismissOnUpListener(ShoppingFragment fragment){
		this.fragment= fragment;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			ShoppingFragment.getPopupWindow(fragment).dismiss();
			ShoppingFragment.setAreaPopupOpen(fragment, false);
			ShoppingFragment.setClassPopupOpen(fragment, false);
			ShoppingFragment.setSortPopupOpen(fragment, false);
		}
		// Returning true consumes every touch event, not just the release, so the view's own touch
		// handling does not run.
		return true;
	}

}
