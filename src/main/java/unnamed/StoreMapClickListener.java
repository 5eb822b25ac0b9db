/*
 * Hides the shown info window whenever the map itself is tapped; POI taps return false and are not
 * handled here.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.example.activity.StoreMapActivity;

public class StoreMapClickListener implements BaiduMap.OnMapClickListener {
	
    final StoreMapActivity activity;

	public StoreMapClickListener(StoreMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(LatLng point) {
		StoreMapActivity.getBaiduMap(activity).hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

}
