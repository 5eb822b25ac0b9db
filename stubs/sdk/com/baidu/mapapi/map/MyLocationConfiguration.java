/*
 * Stand-in for the Baidu map SDK's own-location layer settings (com.baidu.mapapi.map): the map SDK
 * is a renderer, not rebuilt, so nothing is drawn with them. Only the members the app calls.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL
	}

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
	}
}
