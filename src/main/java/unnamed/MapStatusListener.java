/*
 * Acts only when a map move or zoom starts; change and finish events are ignored.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.example.activity.MapActivity;

public class MapStatusListener
  implements BaiduMap.OnMapStatusChangeListener
{
  final MapActivity activity;

  public MapStatusListener(MapActivity mapActivity)
  {
    this.activity = mapActivity;
  }

  @Override
  public void onMapStatusChange(MapStatus mapStatus)
  {
  }

  @Override
  public void onMapStatusChangeFinish(MapStatus mapStatus)
  {
  }

  @Override
  public void onMapStatusChangeStart(MapStatus mapStatus)
  {
    // When a marker is selected, the open window is hidden, the activity's stored my info window
    // is shown again and the selection is cleared. A second move before any new selection
    // therefore does nothing.
    if (MapActivity.isMarkerSelected(this.activity))
    {
      MapActivity.getBaiduMap(this.activity).hideInfoWindow();
      MapActivity.getBaiduMap(this.activity).showInfoWindow(MapActivity.getMyInfoWindow(this.activity));
      MapActivity.setMarkerSelected(this.activity, false);
    }
  }
}
