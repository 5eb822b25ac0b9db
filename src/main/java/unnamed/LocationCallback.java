package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.example.Tools.LocationProvider;
import com.example.model.SItude;

/**
 * Receives the fixes of LocationProvider's client. A GPS (61) or network (161) fix is stored in the
 * shared SItude, the address only with a network fix, and handed to the provider's callback; any
 * other fix hands the callback the SItude unchanged as a failure.
 */
public class LocationCallback implements BDLocationListener {

	final LocationProvider provider;

	public LocationCallback(LocationProvider provider, Object unused) {
		this.provider = provider;
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		SItude location = LocationProvider.getLocation();
		if (bdLocation == null || (bdLocation.getLocType() != 61 && bdLocation.getLocType() != 161)) {
			provider.callback.onLocationFailed(location);
			return;
		}
		location.setLatitude(bdLocation.getLatitude());
		location.setLongitude(bdLocation.getLongitude());
		if (bdLocation.getLocType() == 161) {
			location.setAddress(bdLocation.getAddrStr());
		}
		provider.callback.onLocationReceived(location);
	}
}
