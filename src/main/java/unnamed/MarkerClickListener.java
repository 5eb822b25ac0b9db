/*
 * Turns a tapped store marker into a popup. It looks up the store behind the marker and fills the
 * shared popup view with that store's description, phone and logo. It then wires the popup's two
 * click targets and shows the popup anchored at the marker. The activity's marker-to-index map and
 * store list must agree, because the index read from one is used in the other.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.example.activity.MapActivity;
import com.example.model.AllStoresInfo;

public class MarkerClickListener
  implements BaiduMap.OnMarkerClickListener
{
  final MapActivity activity;

  public MarkerClickListener(MapActivity mapActivity)
  {
    this.activity = mapActivity;
  }

  @Override
  public boolean onMarkerClick(Marker marker)
  {
    MapActivity.setMarkerSelected(this.activity, true);
    // The map value is the store's position in the store list, not the store itself.
    Integer index = (Integer)MapActivity.getMarkerStoreMap(this.activity).get(marker);
    AllStoresInfo allStoresInfo = (AllStoresInfo)MapActivity.getStoreList(this.activity).get(index);
    String str = allStoresInfo.getBranch_desc();
    MapActivity.getPopupTitle(this.activity).setText(str);
    // The scheduling phone number is written into the popup's address field.
    MapActivity.getPopupAddress(this.activity).setText(allStoresInfo.getSched_tel());
    // A null logo uses the bundled default image; otherwise the logo path is appended to a fixed
    // base address and loaded.
    if (allStoresInfo.getLogo() == null)
      MapActivity.getPopupImage(this.activity).setImageResource(R.drawable.ic_store_default);
    else
      MapActivity.getImageLoader(this.activity).display("http://www.store-service.example/igateway" + allStoresInfo.getLogo(), MapActivity.getPopupImage(this.activity), false, false, false);
    MapActivity.getPopupView(this.activity).setOnClickListener(new StoreDetailClickListener(this, allStoresInfo));
    MapActivity.getPopupPhoto(this.activity).setOnClickListener(new PhoneCallClickListener(this, allStoresInfo));
    // The previously stored info window is shown first; it is then replaced by a new window at
    // this marker's position, with a -47 y offset, and shown.
    MapActivity.getBaiduMap(this.activity).showInfoWindow(MapActivity.getMyInfoWindow(this.activity));
    LatLng latLng = marker.getPosition();
    MapActivity.setMyInfoWindow(this.activity, new InfoWindow(MapActivity.getPopupView(this.activity), latLng, -47));
    MapActivity.getBaiduMap(this.activity).showInfoWindow(MapActivity.getMyInfoWindow(this.activity));
    return false;
  }
}
