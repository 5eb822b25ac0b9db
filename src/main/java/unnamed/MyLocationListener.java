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

  public MyLocationListener(MapActivity paramMapActivity)
  {
    this.activity = paramMapActivity;
  }

  @Override
  public void onReceiveLocation(BDLocation paramBDLocation)
  {
    // A null location or a missing map view drops the fix without updating anything.
    if ((paramBDLocation == null) || (MapActivity.getMapView(this.activity) == null))
      return;
    MyLocationData localMyLocationData = new MyLocationData.Builder().accuracy(paramBDLocation.getRadius()).direction(paramBDLocation.getDirection()).latitude(paramBDLocation.getLatitude()).longitude(paramBDLocation.getLongitude()).build();
    // only a network location result carries an address
    if (paramBDLocation.getLocType() == 161)
    {
      String str = paramBDLocation.getAddrStr();
      MapActivity.getLocationHelper(this.activity).setAddress(str);
    }
    // Every fix, not only the first, stores the coordinates and requests nearby stores.
    MapActivity.getLocationHelper(this.activity).setLatitude(paramBDLocation.getLatitude());
    MapActivity.getLocationHelper(this.activity).setLongitude(paramBDLocation.getLongitude());
    MapActivity.requestNearbyStores(this.activity, Double.valueOf(paramBDLocation.getLatitude()), Double.valueOf(paramBDLocation.getLongitude()));
    MapActivity.getBaiduMap(this.activity).setMyLocationData(localMyLocationData);
    // Only the first fix moves the map to the user. The location client is then stopped if
    // running, which ends further fixes from it.
    if (MapActivity.isFirstLocate(this.activity))
    {
      // The flag is cleared first so this branch runs at most once.
      MapActivity.setFirstLocate(this.activity, false);
      LatLng localLatLng = new LatLng(paramBDLocation.getLatitude(), paramBDLocation.getLongitude());
      MapStatusUpdate localMapStatusUpdate = MapStatusUpdateFactory.newLatLng(localLatLng);
      MapActivity.getBaiduMap(this.activity).animateMapStatus(localMapStatusUpdate);
      if ((MapActivity.getLocationClient(this.activity) != null) && (MapActivity.getLocationClient(this.activity).isStarted()))
        MapActivity.getLocationClient(this.activity).stop();
    }
  }
}
