/*
 * Stand-in for the Baidu map SDK's icon factory (com.baidu.mapapi.map): the map SDK is a renderer,
 * not rebuilt. Only the members the app calls.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor();
	}
}
