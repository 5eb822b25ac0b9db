/*
 * On any touch of the input view, closes the popup window if one exists, asks the input method to
 * show the soft keyboard for that view and records the keyboard as visible. Returning false leaves
 * the event unconsumed for the view itself.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.activity.ShoppingActivity;

public class ShoppingInputFocusListener implements View.OnTouchListener {
	
    final ShoppingActivity activity;

	public ShoppingInputFocusListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 隐藏弹出窗口
		if (ShoppingActivity.getPopupWindow(activity) != null) {
			ShoppingActivity.getPopupWindow(activity).dismiss();
		}
		// 显示键盘
		((InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE))
				.showSoftInput(v, 0);
		ShoppingActivity.setKeyboardVisible(activity, true);

		return false;
	}

}
