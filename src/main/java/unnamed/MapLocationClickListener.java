/*
 * Tapping the user's own location dot shows a plain button as an info window at the stored
 * position, labelled with the location helper's current address.
 */
package unnamed;

import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.example.activity.MapActivity;

public class MapLocationClickListener
  implements BaiduMap.OnMyLocationClickListener
{
  final MapActivity activity;

  public MapLocationClickListener(MapActivity mapActivity)
  {
    this.activity = mapActivity;
  }

  @Override
  public boolean onMyLocationClick()
  {
    Button button = new Button(this.activity.getApplicationContext());
    button.setText(MapActivity.getLocationHelper(this.activity).getAddress());
    // The window is stored on the activity as its store info window, with a -10 y offset, before
    // being shown; returning false does not mark the tap as consumed.
    MapActivity.setStoreInfoWindow(this.activity, new InfoWindow(button, MapActivity.getLocationHelper(this.activity).getLatLng(), -10));
    MapActivity.getBaiduMap(this.activity).showInfoWindow(MapActivity.getStoreInfoWindow(this.activity));
    return false;
  }
}
