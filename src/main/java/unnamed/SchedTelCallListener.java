/*
 * Click listener that dials the scheduling telephone number of the store that StoreMapActivity
 * currently holds, reading it at click time through the marker listener's activity.
 */
package unnamed;

import android.view.View;

import com.example.activity.StoreMapActivity;

class SchedTelCallListener implements View.OnClickListener {
    final StoreMapMarkerClickListener markerListener;

	SchedTelCallListener(StoreMapMarkerClickListener markerListener) {
		this.markerListener = markerListener;
	}

	@Override
	public void onClick(View view) {
		
		UserSession.dialPhone(StoreMapActivity.getStore(markerListener.activity)
				.getSched_tel(), markerListener.activity.getApplicationContext());

	}
}
