/*
 * Hosts a web page for the e代驾 service inside a ProgressWebView and supplies the device location.
 * initViews starts a LocationProvider with this activity as its callback, then configures the
 * WebView. The location callbacks store the result in mSItude and post message 0 on success or 1
 * on failure to an EChauffeurHandler, which reads state back through the static accessors at the
 * end of the class. onPause and onResume pause and resume WebView timers, and onDestroy releases
 * the WebView and stops the provider.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.example.Tools.LocationProvider;
import com.example.model.SItude;
import com.example.view.ProgressWebView;

import unnamed.EChauffeurHandler;
import unnamed.LocationResultListener;

public class EChauffeurActivity extends Activity implements View.OnClickListener,LocationResultListener{

	private ProgressWebView webView;
	private SItude mSItude;
	private LocationProvider mLocation;
	/**
	 * Base address that ends in an open lng= query parameter; setUrl and getUrl let code holding
	 * the activity read or replace it.
	 */
	private String url = "http://h5.edaijia.cn/newapp/index.html?os=android&lng=";	
	/**
	 * Built in a field initializer, so it already exists before onCreate and before any location
	 * callback posts to it.
	 */
	private Handler handler = new EChauffeurHandler(this);
	
	
	private void initViews() {
		((TextView)findViewById(R.id.header_title_txt)).setText("e代驾");
		findViewById(R.id.back_button).setOnClickListener(this);
		webView = (ProgressWebView) findViewById(R.id.e_chauffeur_webview);
		// The location lookup starts before the WebView is configured. Its result arrives through
		// onLocationReceived or onLocationFailed.
		mLocation = new LocationProvider(this).setCallback(this);
		mLocation.start();
		if (webView != null) {
			WebSettings mWebSettings = webView.getSettings();
			String cacheDirPath = getDir("netCache", MODE_PRIVATE).getAbsolutePath(); 
			mWebSettings.setAppCacheEnabled(true);//H5的应用缓存API
			mWebSettings.setAppCachePath(cacheDirPath);//H5的应用缓存API路径		
			mWebSettings.setDatabaseEnabled(true);//启用或禁用WebView数据库		
			mWebSettings.setDomStorageEnabled(true);
		    mWebSettings.setBlockNetworkImage(true);// 阻止加载网络图片
			//启用或禁用WebView支持JavaScript执行窗口开放使用window.open()
			mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);		
			mWebSettings.setJavaScriptEnabled(true);//启用或禁用WebView支持JavaScript执行
			mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//设置页面渲染的优先级
			//设置WebView数据库的路径
		    mWebSettings.setDatabasePath(getDir("databases", MODE_PRIVATE).getPath());
		    mWebSettings.setGeolocationEnabled(true);
		    mWebSettings.setGeolocationDatabasePath(getFilesDir().getPath());
		}
	}


	@Override
	public void onLocationReceived(SItude sItude) {
		this.mSItude = sItude;
		handler.sendEmptyMessage(0);
	}


	@Override
	public void onLocationFailed(SItude sItude) {
		this.mSItude = sItude;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_e_chauffeur);
		initViews();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroying the WebView and then clearing the field makes the null checks in onPause and
		// onResume skip it; stopping mLocation ends the lookup started in initViews.
		webView.destroy();
		webView = null;
		mLocation.stop();
	}


	@Override
	protected void onPause() {
		super.onPause();
		// pauseTimers acts on WebView timers for the whole process, not only this page, so it is
		// paired with resumeTimers in onResume.
		if(webView!=null){
			webView.pauseTimers();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		if(webView!=null){
			webView.resumeTimers();
		}
	}


	/**
	 * Static accessors expose private state to the handler; each takes the activity explicitly and
	 * returns or sets the field as it is.
	 */
	public static ProgressWebView getWebView(EChauffeurActivity activity) {
		return activity.webView;
	}


	public static void setUrl(EChauffeurActivity activity, String url) {
		activity.url = url;
	}


	public static String getUrl(EChauffeurActivity activity) {
		return activity.url;
	}


	public static SItude getCurrentLocation(
			EChauffeurActivity activity) {
		return activity.mSItude;
	}


	public static LocationProvider getLocationProvider(EChauffeurActivity activity) {
		return activity.mLocation;
	}
	
	
}
