/*
 * Stand-in for the Baidu map SDK's coordinate (com.baidu.mapapi.model): the map SDK is a renderer
 * that no registry serves. Only the members the app calls.
 */
package com.baidu.mapapi.model;

public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
