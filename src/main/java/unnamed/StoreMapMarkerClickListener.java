/*
 * On a marker tap, fills the info layout's two text views from the activity's current store, wires
 * its click targets, and shows the layout as an info window at the marker, offset by -47.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.example.activity.StoreMapActivity;

public class StoreMapMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	
    final StoreMapActivity activity;

	public StoreMapMarkerClickListener(StoreMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// 显示InfoWindow
		StoreMapActivity.getNameText(activity).setText(StoreMapActivity.getStore(activity).getBranch_desc());
		StoreMapActivity.getAddressText(activity).setText(StoreMapActivity.getStore(activity).getSched_tel());
		// New listeners are attached on every tap: the info view opens the store details and the
		// nav icon dials the store's scheduling number.
		StoreMapActivity.getInfoView(activity).setOnClickListener(new StoreDetailOpenListener(this));
		StoreMapActivity.getNavIcon(activity).setOnClickListener(new SchedTelCallListener(this));

		// Only the position comes from the tapped marker. The texts above come from
		// StoreMapActivity.getStore, so they show the activity's current store whichever marker
		// was tapped.
		LatLng llInfo = marker.getPosition();

		StoreMapActivity.setMarkerWindow(activity, new InfoWindow(StoreMapActivity
				.getInfoLayout(activity), llInfo, -47));

		StoreMapActivity.getBaiduMap(activity).showInfoWindow(StoreMapActivity.getMarkerWindow(activity));

		return false;
	}

}
