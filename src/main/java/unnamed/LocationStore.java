/*
 * Process-wide singleton holding the last known latitude, longitude and address, loaded from and
 * written back to the shared preferences that UserSession supplies. getInstance must be called
 * before any setter, since it is what fills the static preferences field.
 */
package unnamed;

import android.content.SharedPreferences;

import com.baidu.mapapi.model.LatLng;

public class LocationStore {
	
	private static SharedPreferences preferences;
	
	private double latitude = 0.000000;// 纬度
	
	private double longitude = 0.000000;// 经度
	
	private String address;// 我的位置
	
	private static LocationStore instance;
	
	public static LocationStore getInstance(){
		if(instance == null){
			instance = new LocationStore();
			preferences = UserSession.ensureInstance().getPreferences();
			// Coordinates are kept as strings and parsed back with Double.parseDouble; with
			// nothing saved the fields stay at 0.0 and the address at null.
			instance.latitude = Double.parseDouble(preferences.getString("latitude", String.valueOf(instance.latitude)));
			instance.longitude = Double.parseDouble(preferences.getString("longitude", String.valueOf(instance.longitude)));
			instance.address = preferences.getString("addr", instance.address);
		}
		return instance;
	}
	
	public void setLatitude(double d){
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString("latitude", String.valueOf(d));
		edit.commit();
		// The field is read back from preferences after the commit, so it holds the stored value;
		// the literal is only a fallback for a missing key.
		latitude = Double.parseDouble(preferences.getString("latitude", "24.48582"));
	}
	
	public void setAddress(String address){
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString("addr", address);
		edit.commit();
		this.address = preferences.getString("addr", "我的位置");
	}

	public LatLng getLatLng() {
		return new LatLng(latitude, longitude);
	}

	public void setLongitude(double d) {
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString("longitude", String.valueOf(d));
		edit.commit();
		longitude = Double.parseDouble(preferences.getString("longitude", "118.182819"));
	}
	
	public String getAddress(){
		return address;
	}
}
