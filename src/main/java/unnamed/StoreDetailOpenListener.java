/*
 * Click listener that opens StoreInformationActivity, passing the current store under the extra
 * key "StoresInfo".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.activity.StoreInformationActivity;
import com.example.activity.StoreMapActivity;

class StoreDetailOpenListener implements View.OnClickListener {
    final StoreMapMarkerClickListener markerListener;

	StoreDetailOpenListener(StoreMapMarkerClickListener markerListener) {
		this.markerListener = markerListener;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(markerListener.activity, StoreInformationActivity.class);
		// The store is read from StoreMapActivity at click time, not when the listener was built.
		intent.putExtra("StoresInfo", StoreMapActivity.getStore(markerListener.activity));
		markerListener.activity.startActivity(intent);

	}
}
