package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import com.example.activity.WashCarActivity;

/**
 * Maps the back key to the history of the car wash page.
 */
public class WashCarKeyListener implements OnKeyListener {

	final WashCarActivity activity;
	public WashCarKeyListener(WashCarActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
				&& WashCarActivity.getWebView(activity).canGoBack()) {
			WashCarActivity.getWebView(activity).goBack();
			return true;
		}
		return false;
	}
}
