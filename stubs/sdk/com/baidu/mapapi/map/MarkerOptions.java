/*
 * Stand-in for the Baidu map SDK's marker description (com.baidu.mapapi.map): the map SDK is a
 * renderer, not rebuilt, so only the position is kept for the Marker. Only the members the app
 * calls.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
	LatLng position;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		return this;
	}
}
