/*
 * Stand-in for the Baidu map SDK's map controller (com.baidu.mapapi.map): the map SDK is a renderer,
 * not rebuilt. It draws nothing and keeps what the app puts on the map as plain objects: the markers,
 * the info window shown, the own-location data and the camera state, which moves when the app sets
 * or animates it (telling the status change listener). Nobody can tap a map that is not drawn, so
 * performMarkerClick hands a marker tap to the marker click listener when code asks. Only the
 * members the app calls, and getters for what is shown.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	private final List markers = new ArrayList();
	private InfoWindow infoWindow;
	private MyLocationData locationData;
	private MapStatus mapStatus = new MapStatus.Builder().build();
	private OnMarkerClickListener markerClickListener;
	private OnMapStatusChangeListener statusChangeListener;

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMyLocationClickListener {
		boolean onMyLocationClick();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public void setMapType(int type) {
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus);
		if (statusChangeListener != null) {
			statusChangeListener.onMapStatusChangeStart(mapStatus);
			statusChangeListener.onMapStatusChange(mapStatus);
			statusChangeListener.onMapStatusChangeFinish(mapStatus);
		}
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options.position);
		markers.add(marker);
		return marker;
	}

	public List getMarkers() {
		return markers;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
	}

	public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusChangeListener = listener;
	}

	public boolean performMarkerClick(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}
}
