package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.example.activity.TravelActivity;

/**
 * Back on the travel page steps back through the pages visited; on the first page the key goes on
 * to the activity, which closes.
 */
public class TravelKeyListener implements View.OnKeyListener {
	final TravelActivity activity;

	public TravelKeyListener(TravelActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
				&& TravelActivity.getWebView(activity).canGoBack()) {
			TravelActivity.getWebView(activity).goBack();
			return true;
		}
		return false;
	}
}
