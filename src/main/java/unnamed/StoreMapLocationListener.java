package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.example.activity.StoreMapActivity;

/**
 * Shows the device's own position on the store map. The first fix closes the "定位中..." dialog
 * and stops the location client; the map stays centred on the store.
 */
public class StoreMapLocationListener implements BDLocationListener {

	final StoreMapActivity activity;

	public StoreMapLocationListener(StoreMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null location or a destroyed map view drops the fix.
		if (location == null || StoreMapActivity.getMapView(activity) == null)
			return;
		MyLocationData locationData = new MyLocationData.Builder()
				.accuracy(location.getRadius()).direction(location.getDirection())
				.latitude(location.getLatitude()).longitude(location.getLongitude()).build();
		// only a network location result carries an address
		if (location.getLocType() == 161) {
			StoreMapActivity.getDataManager(activity).setAddress(location.getAddrStr());
		}
		StoreMapActivity.getDataManager(activity).setLatitude(location.getLatitude());
		StoreMapActivity.getDataManager(activity).setLongitude(location.getLongitude());
		StoreMapActivity.getBaiduMap(activity).setMyLocationData(locationData);
		if (StoreMapActivity.isFirstLocate(activity)) {
			StoreMapActivity.setFirstLocate(activity, false);
			StoreMapActivity.getProgressDialog(activity).cancel();
			if (StoreMapActivity.getLocationClient(activity).isStarted())
				StoreMapActivity.getLocationClient(activity).stop();
		}
	}
}
