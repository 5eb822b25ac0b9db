/*
 * Stand-in for the Baidu map SDK's info window (com.baidu.mapapi.map): the map SDK is a renderer,
 * not rebuilt, so the window is a plain object that BaiduMap keeps while shown, holding the app's
 * view and where it is anchored. Only the members the app calls, and getters for what is shown.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	private final View view;
	private final LatLng position;

	public InfoWindow(View view, LatLng position, int yOffset) {
		this.view = view;
		this.position = position;
	}

	public View getView() {
		return view;
	}

	public LatLng getPosition() {
		return position;
	}
}
