package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import com.example.activity.TravelActivity;

/**
 * Maps the back key to the history of the travel page.
 */
public class TravelKeyListener implements OnKeyListener {

	final TravelActivity activity;
	public TravelKeyListener(TravelActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
				&& TravelActivity.getWebView(activity).canGoBack()) {
			TravelActivity.getWebView(activity).goBack();
			return true;
		}
		return false;
	}
}
