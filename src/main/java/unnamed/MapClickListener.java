/*
 * Tapping empty map space closes any open info window and clears the activity's marker-selected
 * flag, which the map status listener checks.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.example.activity.MapActivity;

public class MapClickListener
  implements BaiduMap.OnMapClickListener
{
  final MapActivity activity;

  public MapClickListener(MapActivity mapActivity)
  {
    this.activity = mapActivity;
  }

  @Override
  public void onMapClick(LatLng latLng)
  {
    MapActivity.getBaiduMap(this.activity).hideInfoWindow();
    MapActivity.setMarkerSelected(this.activity, false);
  }

  @Override
  public boolean onMapPoiClick(MapPoi mapPoi)
  {
    // Taps on map points of interest are not acted on here; false is returned.
    return false;
  }
}
