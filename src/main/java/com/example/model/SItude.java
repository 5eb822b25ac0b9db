/*
 * Keeps one shared location object whose latitude, longitude and address are loaded from
 * SharedPreferences on first use and written back on every set. getInstance must run before any
 * setter, because only it assigns the static preferences handle.
 */
package com.example.model;

import android.content.SharedPreferences;

import unnamed.UserSession;

public class SItude {

	/**
	 * Start at the values last saved in preferences (0 when none) until a setter runs.
	 */
	private double latitude = 0;
	private double longitude = 0;
	private String address;
	private static SItude station = null;
	private static SharedPreferences preferences;
	
	/**
	 * Coordinates are saved as strings, so a stored value that is not numeric makes parseDouble
	 * throw here.
	 */
	public static SItude getInstance(){
		if(station==null){
			station = new SItude();
			preferences = UserSession.ensureInstance().getPreferences();
			station.latitude = Double.parseDouble(preferences.getString("latitude", "0"));
			station.longitude = Double.parseDouble(preferences.getString("longitude", "0"));
			station.address = preferences.getString("address", null);
		}
		return station;
	}
	
	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * Commits first and then reads the value back, so the field reflects what preferences hold.
	 * The fallback literal applies only if the key is absent on read-back.
	 */
	public void setLatitude(double latitude) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("latitude", String.valueOf(latitude));
		editor.commit();
		this.latitude = Double.parseDouble(preferences.getString("latitude", "24.48582"));
		
	}

	public void setLongitude(double longitude) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("longitude", String.valueOf(longitude));
		editor.commit();
		this.longitude = Double.parseDouble(preferences.getString("longitude", "118.182819"));
	}

	/**
	 * Read-back falls back to an empty string, whereas getInstance falls back to null.
	 */
	public void setAddress(String address) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("address", address);
		editor.commit();
		this.address = preferences.getString("address", "");
	}
}
