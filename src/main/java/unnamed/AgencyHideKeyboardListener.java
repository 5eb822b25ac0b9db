/*
 * Hides the soft keyboard at the start of each touch gesture, using the window token of whichever
 * view in the fragment's activity holds focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.example.fragment.AgencyFragment;

public class AgencyHideKeyboardListener implements TouchEventListener {

	final AgencyFragment fragment;
	public AgencyHideKeyboardListener(AgencyFragment fragment){
		this.fragment= fragment;
	}
	@Override
	public boolean handleTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Both checks guard the call: with no focused view, or a view with no attached window,
			// there is no token to hide the keyboard from.
			if (fragment.getActivity().getCurrentFocus() != null)
				if (fragment.getActivity().getCurrentFocus().getWindowToken() != null) {
					AgencyFragment.getInputMethodManager(fragment)
							.hideSoftInputFromWindow(
									fragment.getActivity().getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
				}
		}
		return false;
	}

}
