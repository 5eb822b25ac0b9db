/*
 * Stand-in for the Baidu map SDK's initializer (com.baidu.mapapi): the map SDK is a renderer that
 * no registry serves, so there is nothing to set up. Only the members the app calls.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
