/*
 * Makes the back key step back through the fragment's web view history, and consumes the key only
 * when there is a page to go back to.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import com.example.fragment.HappyFragment;

public class HappyBackKeyListener implements OnKeyListener {

	final HappyFragment fragment;
	public HappyBackKeyListener(HappyFragment fragment){
		this.fragment= fragment;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean isHandled= false;
		// Only the key-down half of a press is handled, so one press goes back one page rather
		// than two.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (fragment.webView.canGoBack()) {
					fragment.webView.goBack();
					isHandled= true;
				}
			}
		}
		return isHandled;
	}

}
