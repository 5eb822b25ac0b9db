/*
 * Shows a Baidu map that follows the device location and marks stores near it. initMap sets up the
 * map at zoom 16, starts a LocationClient that reports through MyLocationListener, and installs
 * location, map, marker and status listeners, each built with this activity. requestNearbyStores
 * lets those helpers ask for nearby stores. The AllStoresCallback results are stored in fields and
 * passed to MapHandler as message 0 (store list) or 1 (failure text). The many static accessors
 * give those helpers the map, popup views and flags, and the lifecycle methods forward pause,
 * resume and destroy to the MapView.
 */
package com.example.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.example.cache.ImageLoader;
import com.example.model.AllStoresInfo;
import com.example.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AllStoresCallback;
import unnamed.AllStoresRequest;
import unnamed.HttpHelper;
import unnamed.LocationStore;
import unnamed.MapClickListener;
import unnamed.MapHandler;
import unnamed.MapLocationClickListener;
import unnamed.MapStatusListener;
import unnamed.MarkerClickListener;
import unnamed.MyLocationListener;
import unnamed.UserSession;

@SuppressLint("DefaultLocale")
public class MapActivity extends Activity implements View.OnClickListener,
		AllStoresCallback {
	public LocationClient defaultLocationClient = null;
	private MyLocationListener locationListener = new MyLocationListener(this);
	private MapView mapView;
	private BaiduMap mBaiduMap;
	private LocationClient client;
	/**
	 * Starts true; helpers can read and clear it through isFirstLocate and setFirstLocate.
	 */
	private boolean isFirstLoc = true; // 是否首次定位
	private boolean flagU = false;
	private LocationStore storeManager;
	private InfoWindow storeInfoWindow;
	private InfoWindow mInfoWindow;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.abc_ab_share_pack_holo_dark);
	private View popupLayout;
	private ArrayList storeList;
	/**
	 * Maps each added Marker to the Integer index of its store in the list given to addMarkers.
	 */
	private HashMap markerStoreMap = new HashMap();
	private Handler handler = new MapHandler(this);
	private ImageLoader imageLoader;
	private MyProgressDialog pd;
	private String addressString;

	/**
	 * Static accessors give the helper classes built with this activity access to private fields.
	 */
	public static MyProgressDialog getProgressDialog(MapActivity activity) {
		return activity.pd;
	}

	public static String getAddressString(MapActivity activity) {
		return activity.addressString;
	}

	public static ArrayList getStoreList(MapActivity activity) {
		return activity.storeList;
	}

	public static void setMarkerSelected(MapActivity activity, boolean flag) {
		activity.flagU = flag;
	}

	public static boolean isMarkerSelected(MapActivity activity) {
		return activity.flagU;
	}

	public static boolean isFirstLocate(MapActivity activity) {
		return activity.isFirstLoc;
	}

	public static void setFirstLocate(MapActivity activity, boolean flag) {
		activity.isFirstLoc = flag;
	}

	public static LocationClient getLocationClient(MapActivity activity) {
		return activity.client;
	}

	public static LocationStore getLocationHelper(MapActivity activity) {
		return activity.storeManager;
	}

	public static BaiduMap getBaiduMap(MapActivity activity) {
		return activity.mBaiduMap;
	}

	public static MapView getMapView(MapActivity activity) {
		return activity.mapView;
	}

	public static HashMap getMarkerStoreMap(MapActivity activity) {
		return activity.markerStoreMap;
	}

	public static InfoWindow getMyInfoWindow(MapActivity activity) {
		return activity.mInfoWindow;
	}

	public static void setMyInfoWindow(MapActivity activity, InfoWindow window) {
		activity.mInfoWindow = window;
	}

	public static InfoWindow getStoreInfoWindow(MapActivity activity) {
		return activity.storeInfoWindow;
	}

	public static void setStoreInfoWindow(MapActivity activity,
			InfoWindow window) {
		activity.storeInfoWindow = window;
	}

	public static TextView getPopupTitle(MapActivity activity) {
		return activity.popupTitle;
	}

	public static TextView getPopupAddress(MapActivity activity) {
		return activity.popupAddress;
	}

	public static ImageView getPopupImage(MapActivity activity) {
		return activity.popupImage;
	}

	public static ImageLoader getImageLoader(MapActivity activity) {
		return activity.imageLoader;
	}

	public static View getPopupView(MapActivity activity) {
		return activity.popupView;
	}

	public static ImageView getPopupPhoto(MapActivity activity) {
		return activity.popupPhoto;
	}

	public static void requestNearbyStores(MapActivity activity, Double latitude,
			Double longitude) {
		activity.requestNearby(latitude, longitude);
	}

	/**
	 * Sends the given position with a distance of 5000 through the same token, padded-value and
	 * JSON setters that the other requests use.
	 */
	private void requestNearby(Double latitude, Double longitude) {
		AllStoresRequest request = new AllStoresRequest().setCallback(this);
		request.setKey(UserSession.buildSignedToken(""));
		request.setUserId(UserSession.padWithSpaces(""));
		JSONObject json = UserSession.buildRequestParams(this);
		try {
			json.put("messageid", "108033");
			// Longitude goes under addr_jd and latitude under addr_wd. addMarkers reads stores
			// back with the same pairing.
			json.put("addr_jd", longitude);
			json.put("addr_wd", latitude);
			json.put("distance", 5000);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setSign(json.toString());
		new HttpHelper().send(request, 1);
	}

	/**
	 * Filled once by initPopupViews from a single inflated layout, so every info window reuses the
	 * same views.
	 */
	private View popupView;
	private ImageView popupImage;
	private TextView popupTitle;
	private TextView popupAddress;
	private ImageView popupPhoto;

	private void initMap() {
		pd = MyProgressDialog.show(this);
		pd.show();

		// Runs before any listener is registered, so the popup fields are set by the time a
		// listener can fire.
		initPopupViews();
		imageLoader = new ImageLoader(this);

		mapView = (MapView) findViewById(R.id.bmapView);
		storeManager = LocationStore.getInstance();
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		MapStatus mMapStatus = new MapStatus.Builder().zoom(16).build();

		mBaiduMap = mapView.getMap();
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		mBaiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						mCurrentMode, true, null));
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
		mBaiduMap.setMyLocationEnabled(true);

		// The listener is registered before start so that the first fix is delivered to it.
		client = new LocationClient(this);
		client.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll asks for coordinates in Baidu's own latitude/longitude system, the one the map
		// uses.
		option.setCoorType("bd09ll");
		// A 1000 ms scan span makes the client deliver fixes repeatedly rather than once.
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		client.setLocOption(option);
		client.start();

		mBaiduMap
				.setOnMyLocationClickListener(new MapLocationClickListener(this));

		mBaiduMap.setOnMapClickListener(new MapClickListener(this));

		mBaiduMap.setOnMarkerClickListener(new MarkerClickListener(this));

		mBaiduMap
				.setOnMapStatusChangeListener(new MapStatusListener(this));

		View titleView = findViewById(R.id.layout_head_4);

		TextView leftBtn = (TextView) titleView.findViewById(R.id.main_head_back);

		TextView titleTextView = (TextView) titleView
				.findViewById(R.id.main_txt_center);
		titleTextView.setText("逛一逛(附近)");
		leftBtn.setOnClickListener(this);
	}

	public void initPopupViews() {
		popupView = getLayoutInflater().inflate(R.layout.map_popwindows, null);
		popupLayout = popupView.findViewById(R.id.map_popIm_layout);
		popupTitle = (TextView) popupView.findViewById(R.id.popup_text_title);
		popupAddress = (TextView) popupView
				.findViewById(R.id.popup_text_address);
		popupPhoto = (ImageView) popupView.findViewById(R.id.popup_photo);
		popupImage = (ImageView) popupView.findViewById(R.id.img_arrow);
	}

	@Override
	public void onFailure(String data) {
		// The failure text is stored in addressString, and message 1 tells the handler to read it
		// through getAddressString.
		addressString = data;
		handler.sendEmptyMessage(1);
	}

	/**
	 * Adds one marker per store in list order. For a list of three stores, the third marker maps
	 * to index 2. Double.parseDouble throws if a coordinate string is null or not numeric, which
	 * stops the loop partway.
	 */
	public void addMarkers(ArrayList list) {
		for (int i = 0; i < list.size(); i++) {
			// 给地图添加标点
			AllStoresInfo poi = (AllStoresInfo) list.get(i);
			LatLng latLng = new LatLng(Double.parseDouble(poi.getAddr_wd()),
					Double.parseDouble(poi.getAddr_jd()));
			MarkerOptions option = new MarkerOptions().position(latLng)
					.icon(mCurrentMarker).zIndex(1);
			Marker marker1 = (Marker) mBaiduMap.addOverlay(option);
			// Entries only accumulate; nothing here removes earlier markers or map entries.
			markerStoreMap.put(marker1, i);
		}
	}

	@Override
	public void onSuccess(ArrayList list) {
		// The list is stored before posting so the handler sees it through getStoreList.
		storeList = list;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_head_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		initMap();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates are stopped and the location layer and info window are cleared before
		// the MapView is destroyed. The marker bitmap is recycled last, after which it cannot be
		// used for new markers.
		client.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mBaiduMap.hideInfoWindow();
		mapView.onDestroy();
		mapView = null;
		mCurrentMarker.recycle();
	}

	@Override
	protected void onPause() {
		// The MapView needs the activity's pause and resume forwarded to it.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

}
