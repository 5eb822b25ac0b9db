/*
 * Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map): the map SDK is a renderer, not
 * rebuilt. A plain view, inflatable from a layout, that draws nothing and holds the BaiduMap with
 * the overlays as plain objects. Only the members the app calls.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
