/*
 * When the user's location marker is tapped, shows a button labelled with the data manager's
 * address as an info window at its LatLng, offset by -10.
 */
package unnamed;

import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.example.activity.StoreMapActivity;

public class StoreMapLocationClickListener implements BaiduMap.OnMyLocationClickListener {
	
    final StoreMapActivity activity;

	public StoreMapLocationClickListener(StoreMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMyLocationClick() {
		// A new Button and InfoWindow are built on every tap and replace the stored selected
		// window before it is shown.
		Button button = new Button(activity.getApplicationContext());
		button.setText(StoreMapActivity.getDataManager(activity).getAddress());

		StoreMapActivity.setSelectedWindow(activity, new InfoWindow(button,
				StoreMapActivity.getDataManager(activity).getLatLng(), -10));
		StoreMapActivity.getBaiduMap(activity).showInfoWindow(StoreMapActivity.getSelectedWindow(activity));

		return false;
	}

}
