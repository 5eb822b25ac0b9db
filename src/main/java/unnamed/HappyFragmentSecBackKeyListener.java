/*
 * Sends the back key to the fragment's web view history, going back one page on key-down and
 * reporting the key as handled only in that case.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import com.example.fragment.HappyFragmentSec;

public class HappyFragmentSecBackKeyListener implements OnKeyListener {

	final HappyFragmentSec fragment;
	public HappyFragmentSecBackKeyListener(HappyFragmentSec fragment){
		this.fragment= fragment;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean isHanlder= false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (HappyFragmentSec.getWebView(fragment).canGoBack()) {
					HappyFragmentSec.getWebView(fragment).goBack();
					isHanlder= true;
				}
			}
		}
		// When false, the back press is left for the view hierarchy or the activity to handle.
		return isHanlder;
	}
}
