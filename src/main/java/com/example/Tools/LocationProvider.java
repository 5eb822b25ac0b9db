/*
 * Wraps a Baidu LocationClient that is configured and started on demand, with a listener
 * registered on it, and exposes a shared SItude instance through getLocation. The client is held
 * in a static field, so start, stop and requestLocation on any provider act on the last client
 * started.
 */
package com.example.Tools;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.example.model.SItude;

import unnamed.LocationCallback;
import unnamed.LocationResultListener;

public class LocationProvider {
    private static LocationClient locationClient = null;
    private static SItude location = SItude.getInstance();
    public LocationResultListener callback;
    private Context context;

    /**
     * Built around this provider and registered with each client that start creates.
     */
    private BDLocationListener locationListener = new LocationCallback(this, null);

    public LocationProvider(Context context) {
        this.context = context;
    }

    public static SItude getLocation() {
        return location;
    }

    public LocationProvider setCallback(LocationResultListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Each call replaces the static client with a new one, configured for high-accuracy bd09ll
     * fixes every 5000 ms with address and device direction.
     */
    public void start() {
        locationClient = new LocationClient(context);
        if (locationClient != null) {
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            // 设置定位模式
            option.setLocationMode(LocationMode.Hight_Accuracy);
            // 返回的定位结果是百度经纬度
            option.setCoorType("bd09ll");
            // 设置发起定位请求的间隔，单位ms
            option.setScanSpan(5000);
            // 设置定位结果包含地址信息
            option.setIsNeedAddress(true);
            // 设置需要返回手机的方向信息
            option.setNeedDeviceDirect(true);
            // 设置定位参数
            locationClient.setLocOption(option);
            // 开始定位
            locationClient.start();
        }
    }

    /**
     * The client is cleared only if it was running, so a second stop does nothing.
     */
    public void stop() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient = null;
        }
    }

    public void requestLocation() {
        if (locationClient != null && locationClient.isStarted()) {
            // Request location
            locationClient.requestLocation();
        }
    }
}
