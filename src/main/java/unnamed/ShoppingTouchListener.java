/*
 * On ACTION_UP, dismisses the activity's popup window and clears its area, category and sort
 * modes. It returns true for every action, so the touched view never handles these events itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.activity.ShoppingActivity;

public class ShoppingTouchListener implements View.OnTouchListener {
	
    final ShoppingActivity activity;

	public ShoppingTouchListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			ShoppingActivity.getPopupWindow(activity).dismiss();
			ShoppingActivity.setAreaMode(activity, false);
			ShoppingActivity.setCategoryMode(activity, false);
			ShoppingActivity.setSortMode(activity, false);
		}
		return true;
	}

}
