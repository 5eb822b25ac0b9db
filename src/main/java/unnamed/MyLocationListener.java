/*
 * Receives location fixes for the map screen. Each accepted fix updates the map's location layer
 * and stores latitude and longitude on the activity's location helper, plus the address for
 * network fixes. It also starts a nearby store search for that point. The first fix also centers
 * the map and stops the location client, so later fixes arrive only if the client is started
 * again.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.example.activity.MapActivity;

public class MyLocationListener
  implements BDLocationListener
{
  final MapActivity activity;

  public MyLocationListener(MapActivity mapActivity)
  {
    this.activity = mapActivity;
  }

  @Override
  public void onReceiveLocation(BDLocation location)
  {
    // If there is no fix or no map view, nothing is updated and no store search starts.
    if ((location == null) || (MapActivity.getMapView(this.activity) == null))
      return;
    // Accuracy radius, direction and coordinates are copied from the fix into the location data
    // the map draws.
    MyLocationData myLocationData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(location.getDirection()).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
    // only a network location result carries an address
    if (location.getLocType() == 161)
    {
      String str = location.getAddrStr();
      MapActivity.getLocationHelper(this.activity).setAddress(str);
    }
    MapActivity.getLocationHelper(this.activity).setLatitude(location.getLatitude());
    MapActivity.getLocationHelper(this.activity).setLongitude(location.getLongitude());
    MapActivity.requestNearbyStores(this.activity, Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
    MapActivity.getBaiduMap(this.activity).setMyLocationData(myLocationData);
    // The first-locate flag is cleared before the camera moves, so later fixes do not recenter the
    // map unless the flag is set again.
    if (MapActivity.isFirstLocate(this.activity))
    {
      MapActivity.setFirstLocate(this.activity, false);
      LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
      MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
      MapActivity.getBaiduMap(this.activity).animateMapStatus(mapStatusUpdate);
      if ((MapActivity.getLocationClient(this.activity) != null) && (MapActivity.getLocationClient(this.activity).isStarted()))
        MapActivity.getLocationClient(this.activity).stop();
    }
  }
}
