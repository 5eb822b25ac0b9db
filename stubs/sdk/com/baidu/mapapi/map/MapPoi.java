/*
 * Stand-in for the Baidu map SDK's point of interest (com.baidu.mapapi.map): the map SDK is a
 * renderer, not rebuilt; the app only receives it in OnMapClickListener and does not read it.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
