/*
 * Stand-in for the Baidu map SDK's marker overlay (com.baidu.mapapi.map): the map SDK is a renderer,
 * not rebuilt, so a marker is a plain object that BaiduMap keeps. Only the members the app calls.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
	private final LatLng position;

	Marker(LatLng position) {
		this.position = position;
	}

	public LatLng getPosition() {
		return position;
	}
}
