/*
 * Stand-in for the Baidu location SDK's client (com.baidu.location): the location client is a
 * device, not rebuilt. It reports the position given by the system properties location.latitude
 * and location.longitude (default: Nanchang, Jiangxi, the app's area 3610), with the address in
 * location.address, as a network fix (type 161) to the registered listeners on the main looper,
 * once after start() and once after each requestLocation(). An empty latitude or longitude
 * reports no fix (type 62). Only the members the app calls.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List listeners = new ArrayList();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		if (started) {
			mainHandler.post(new Delivery());
		}
	}

	private BDLocation currentFix() {
		String latitude = System.getProperty("location.latitude", "28.682892");
		String longitude = System.getProperty("location.longitude", "115.858197");
		if (latitude.length() == 0 || longitude.length() == 0) {
			return new BDLocation(62, 0, 0, null);
		}
		return new BDLocation(161, Double.parseDouble(latitude), Double.parseDouble(longitude),
				System.getProperty("location.address", "江西省南昌市东湖区八一大道"));
	}

	private class Delivery implements Runnable {
		public void run() {
			if (!started) {
				return;
			}
			BDLocation fix = currentFix();
			Object[] targets = listeners.toArray();
			for (int i = 0; i < targets.length; i++) {
				((BDLocationListener) targets[i]).onReceiveLocation(fix);
			}
		}
	}
}
