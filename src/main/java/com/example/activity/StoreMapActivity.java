/*
 * Shows a single store on a Baidu map and tracks the device position around it. onCreate sets the
 * layout and then calls initMap, which reads the store from the launching intent and builds the
 * info-window views. initMap then sets up the map, starts a location client that reports about
 * once a second, attaches listener objects built with this activity, and adds a centred marker
 * when the store has both coordinates. The static accessors and setters at the bottom expose
 * private state to code outside the class, including the info windows, the first-locate flag and
 * the progress dialog. Pause, resume and destroy are forwarded to the map view so the map follows
 * the activity lifecycle.
 */
package com.example.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.example.R;
import com.example.cache.ImageLoader;
import com.example.model.AllStoresInfo;
import com.example.view.MyProgressDialog;

import java.util.ArrayList;

import unnamed.LocationStore;
import unnamed.StoreMapClickListener;
import unnamed.StoreMapLocationClickListener;
import unnamed.StoreMapLocationListener;
import unnamed.StoreMapMarkerClickListener;

@SuppressLint("DefaultLocale")
public class StoreMapActivity extends Activity implements View.OnClickListener {

	private MapView mapView;
	private BaiduMap baiduMap;
	private LocationClient locationClient;
	/**
	 * Loaded once when the activity is constructed and shared by every marker. It is recycled in
	 * onDestroy, so no marker may be added after that.
	 */
	private BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.location);
	/**
	 * Raw list of AllStoresInfo. initMap fills it with exactly the one store taken from the
	 * intent.
	 */
	private ArrayList storeList;
	private ImageLoader imageLoader;
	private MyLocationConfiguration.LocationMode locationMode;
	private InfoWindow markerWindow;
	private AllStoresInfo store;
	/**
	 * Built with this activity at construction time and registered with the location client in
	 * initMap.
	 */
	public StoreMapLocationListener locationListener = new StoreMapLocationListener(
			this);
	private View infoView;
	private LocationStore dataManager;
	private InfoWindow selectedWindow;
	private View infoLayout;
	private TextView nameText;
	private TextView addressText;
	private ImageView logoView;
	private ImageView navIcon;
	public LocationClient client = null;
	/**
	 * Starts true and is read and changed only through isFirstLocate and setFirstLocate.
	 */
	private boolean firstLocate = true;
	private MyProgressDialog progressDialog;

	private void initMap() {
		progressDialog = MyProgressDialog.show(this);
		progressDialog.setMessage("定位中...");
		progressDialog.show();
		imageLoader = new ImageLoader(this);
		Intent intent = getIntent();
		// imageLoader and store must both be set before initInfoWindow runs, because it passes
		// store.getLogo() to imageLoader.
		store = (AllStoresInfo) intent.getSerializableExtra("allStoresInfo");
		initInfoWindow();
		mapView = (MapView) findViewById(R.id.mapView);
		baiduMap = mapView.getMap();
		dataManager = LocationStore.getInstance();
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		// Zoom 16 is applied first, and the later centre update keeps this zoom.
		MapStatus mapStatus = new MapStatus.Builder().zoom(16).build();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// A null custom marker keeps the default location icon, and true turns on the direction
		// arrow.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				locationMode, true, null));
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mapStatus);
		baiduMap.setMapStatus(mapStatusUpdate);
		// 开启定位
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll is the Baidu map's own lat/lng system, so location fixes and the store's
		// coordinates plot on the same grid.
		option.setCoorType("bd09ll");
		// 1000 ms asks for a fix about every second until onDestroy stops the client.
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		locationClient.setLocOption(option);
		locationClient.start();

		baiduMap.setOnMyLocationClickListener(new StoreMapLocationClickListener(
				this));
		baiduMap.setOnMapClickListener(new StoreMapClickListener(this));
		baiduMap.setOnMarkerClickListener(new StoreMapMarkerClickListener(this));

		View header = findViewById(R.id.info_header);
		TextView title = (TextView) header.findViewById(R.id.info_title);
		TextView headerBack = (TextView) header.findViewById(R.id.info_back);
		title.setText("地图");
		headerBack.setOnClickListener(this);
		storeList = new ArrayList();
		storeList.add(store);
		// Both coordinate strings must be non-null before anything is parsed. addMarkers does not
		// check for null itself, so it is called only inside this branch. addr_wd becomes the
		// latitude and addr_jd the longitude.
		if (store.getAddr_jd()!=null&&store.getAddr_wd()!=null) {
			addMarkers(storeList);
			LatLng center = new LatLng(Double.parseDouble(store.getAddr_wd()),
					Double.parseDouble(store.getAddr_jd()));
			MapStatusUpdate centerUpdate = MapStatusUpdateFactory
					.newLatLng(center);
			// Animates to the store while keeping the zoom set above.
			baiduMap.animateMapStatus(centerUpdate);
		}

	}

	public void initInfoWindow() {
		infoView = getLayoutInflater().inflate(R.layout.activity_marker, null);
		infoLayout = infoView.findViewById(R.id.marker_layout);
		nameText = (TextView) infoView.findViewById(R.id.marker_name);
		addressText = (TextView) infoView.findViewById(R.id.marker_address);
		navIcon = (ImageView) infoView.findViewById(R.id.nav_icon);
		logoView = (ImageView) infoView.findViewById(R.id.marker_logo);
		// The logo address is a fixed prefix joined to the store's logo path and is loaded
		// straight into the info-window image.
		imageLoader.display("http://www.shop.example/igateway"+store.getLogo(), logoView, false, false, false);
	}

	/**
	 * Adds one marker per entry, all with the same icon and zIndex 1. Every entry needs coordinate
	 * strings that Double.parseDouble accepts, or a NumberFormatException stops the loop. An empty
	 * list adds nothing.
	 */
	public void addMarkers(ArrayList storeList) {
		for (int i = 0; i < storeList.size(); i++) {
			AllStoresInfo store = (AllStoresInfo) storeList.get(i);
			LatLng point = new LatLng(Double.parseDouble(store.getAddr_wd()),
					Double.parseDouble(store.getAddr_jd()));
			MarkerOptions options = new MarkerOptions().position(point)
					.icon(icon).zIndex(1);
			baiduMap.addOverlay(options);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.info_back:
			StoreMapActivity.this.finish();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_map);

		initMap();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates stop before the location layer is turned off and the map is destroyed.
		// After this, mapView is null, so getMapView returns null.
		locationClient.stop();
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		icon.recycle();
	}

	@Override
	protected void onPause() {
		// The map view is paused before the activity and resumed before it in onResume.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	public static MapView getMapView(StoreMapActivity activity) {
		return activity.mapView;
	}

	public static void setSelectedWindow(StoreMapActivity activity,
			InfoWindow infoWindow) {
		activity.selectedWindow = infoWindow;
	}

	public static BaiduMap getBaiduMap(StoreMapActivity activity) {
		return activity.baiduMap;
	}

	public static TextView getNameText(StoreMapActivity activity) {
		return activity.nameText;
	}

	public static LocationClient getLocationClient(StoreMapActivity activity) {
		return activity.locationClient;
	}

	public static AllStoresInfo getStore(StoreMapActivity activity) {
		return activity.store;
	}

	public static TextView getAddressText(StoreMapActivity activity) {
		return activity.addressText;
	}

	public static void setFirstLocate(StoreMapActivity activity,
			boolean firstLocate) {
		activity.firstLocate = firstLocate;
	}

	public static boolean isFirstLocate(StoreMapActivity activity) {
		return activity.firstLocate;
	}

	public static MyProgressDialog getProgressDialog(StoreMapActivity map) {
		return map.progressDialog;
	}

	public static InfoWindow getMarkerWindow(StoreMapActivity activity) {
		return activity.markerWindow;
	}

	public static View getInfoView(StoreMapActivity activity) {
		return activity.infoView;
	}

	public static View getInfoLayout(StoreMapActivity activity) {
		return activity.infoLayout;
	}

	public static InfoWindow getSelectedWindow(StoreMapActivity activity) {
		return activity.selectedWindow;
	}

	public static void setMarkerWindow(StoreMapActivity activity,
			InfoWindow infoWindow) {
		activity.markerWindow = infoWindow;
	}

	public static LocationStore getDataManager(StoreMapActivity activity) {
		return activity.dataManager;
	}

	public static ImageView getNavIcon(StoreMapActivity activity) {
		return activity.navIcon;
	}

}
