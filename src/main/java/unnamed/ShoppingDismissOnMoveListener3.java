/*
 * On a move gesture, closes the ShoppingFragment popup if one exists and resets its area, class
 * and sort open flags to false.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.example.fragment.ShoppingFragment;

public class ShoppingDismissOnMoveListener3 implements OnTouchListener {
	
	final ShoppingFragment fragment;
	public ShoppingDismissOnMoveListener3(ShoppingFragment fragment){
		this.fragment= fragment;
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (ShoppingFragment.getPopupWindow(fragment) != null) {
				ShoppingFragment.getPopupWindow(fragment).dismiss();
				ShoppingFragment.setAreaPopupOpen(fragment, false);
				ShoppingFragment.setClassPopupOpen(fragment, false);
				ShoppingFragment.setSortPopupOpen(fragment, false);
			}
		}
		// False is returned on every event, so the touched view still gets its normal touch
		// handling afterwards.
		return false;
	}

}
