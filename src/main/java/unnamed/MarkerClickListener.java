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

  public MarkerClickListener(MapActivity paramMapActivity)
  {
    this.activity = paramMapActivity;
  }

  @Override
  public boolean onMarkerClick(Marker paramMarker)
  {
    MapActivity.setMarkerSelected(this.activity, true);
    // Every marker must be in the marker map. A missing one gives a null index, and unboxing that
    // index throws.
    Integer localInteger = (Integer)MapActivity.getMarkerStoreMap(this.activity).get(paramMarker);
    AllStoresInfo localAllStoresInfo = (AllStoresInfo)MapActivity.getStoreList(this.activity).get(localInteger);
    String str = localAllStoresInfo.getBranch_desc();
    MapActivity.getPopupTitle(this.activity).setText(str);
    MapActivity.getPopupAddress(this.activity).setText(localAllStoresInfo.getSched_tel());
    // Without a logo a bundled placeholder image is shown. Otherwise the logo path is appended to
    // the fixed gateway prefix.
    if (localAllStoresInfo.getLogo() == null)
      MapActivity.getPopupImage(this.activity).setImageResource(R.drawable.ic_store_default);
    else
      MapActivity.getImageLoader(this.activity).display("http://www.store-service.example/igateway" + localAllStoresInfo.getLogo(), MapActivity.getPopupImage(this.activity), false, false, false);
    // Both listeners are rebuilt on each click, so the popup acts on the store just tapped.
    MapActivity.getPopupView(this.activity).setOnClickListener(new StoreDetailClickListener(this, localAllStoresInfo));
    MapActivity.getPopupPhoto(this.activity).setOnClickListener(new PhoneCallClickListener(this, localAllStoresInfo));
    MapActivity.getBaiduMap(this.activity).showInfoWindow(MapActivity.getMyInfoWindow(this.activity));
    LatLng localLatLng = paramMarker.getPosition();
    // The window is rebuilt at the marker's position with y offset -47 and kept on the activity,
    // where MapStatusListener reads it.
    MapActivity.setMyInfoWindow(this.activity, new InfoWindow(MapActivity.getPopupView(this.activity), localLatLng, -47));
    MapActivity.getBaiduMap(this.activity).showInfoWindow(MapActivity.getMyInfoWindow(this.activity));
    return false;
  }
}
