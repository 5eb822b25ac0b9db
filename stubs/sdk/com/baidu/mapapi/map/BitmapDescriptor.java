/*
 * Stand-in for the Baidu map SDK's marker icon (com.baidu.mapapi.map): the map SDK is a renderer,
 * not rebuilt, so an icon draws nothing. Only the members the app calls.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	public void recycle() {
	}
}
