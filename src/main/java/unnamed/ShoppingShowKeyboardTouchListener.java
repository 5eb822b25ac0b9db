/*
 * On any touch of the attached view, closes the ShoppingFragment popup if there is one, shows the
 * soft keyboard for that view, and records the keyboard as visible in the fragment.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

import com.example.fragment.ShoppingFragment;

public class ShoppingShowKeyboardTouchListener implements OnTouchListener {

	final ShoppingFragment fragment;
	public ShoppingShowKeyboardTouchListener(ShoppingFragment fragment){
		this.fragment= fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (ShoppingFragment.getPopupWindow(fragment) != null) {
			ShoppingFragment.getPopupWindow(fragment).dismiss();
		}

		InputMethodManager inputMethodManager = (InputMethodManager) fragment
				.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

		inputMethodManager.showSoftInput(v, 0);

		ShoppingFragment.setInputVisible(fragment, true);

		// False leaves the event unconsumed, so the touched view still handles it itself.
		return false;
	}

}
