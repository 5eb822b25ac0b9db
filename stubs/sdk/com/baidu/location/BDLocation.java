/*
 * Stand-in for the Baidu location SDK's fix (com.baidu.location): one position as the stand-in
 * LocationClient reports it. Type 161 is a network fix with an address, 62 no fix. Only the
 * members the app calls.
 */
package com.baidu.location;

public class BDLocation {
	private final int locType;
	private final double latitude;
	private final double longitude;
	private final String addrStr;

	public BDLocation(int locType, double latitude, double longitude, String addrStr) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.addrStr = addrStr;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	/** The stand-in device reports no accuracy radius and no heading. */
	public float getRadius() {
		return 0f;
	}

	public float getDirection() {
		return 0f;
	}
}
