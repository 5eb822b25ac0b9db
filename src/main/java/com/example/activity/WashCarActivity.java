/*
 * Opens a car-wash web page in a ProgressWebView and adds the logged-in user's name to the
 * address. initViews picks the address, enables JavaScript, cache, DOM and database storage and
 * geolocation, and loads the page. It hands key events to a listener built from this activity,
 * which reaches the view through getWebView. The life-cycle methods pause and resume the web
 * timers and destroy the view, and each skips its step when no view was found.
 */
package com.example.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.widget.TextView;

import com.example.R;
import com.example.view.ProgressWebView;

import unnamed.UserSession;
import unnamed.WashCarKeyListener;

@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class WashCarActivity extends Activity implements OnClickListener{
	
	private ProgressWebView webView;
	
	public static ProgressWebView getWebView(WashCarActivity instance) {
		return instance.webView;
	}
	
	private void initViews() {
		View top = findViewById(R.id.top);
		TextView title = (TextView) top.findViewById(R.id.title);
		title.setText("上门洗车");
		
		// The result is an address, despite the variable name. When the stored user name is
		// anything other than the "未登录" (not logged in) marker, the name is appended to the base
		// path; otherwise only the base path is loaded.
		String phoneNumber = !"未登录".equals(UserSession.ensureInstance().getUserName()) ? 
				"http://carwash.example/index.php/app/index/mobile/" + UserSession.ensureInstance().getUserName() : 
				"http://carwash.example/index.php/app/index/mobile/";
		webView = (ProgressWebView) findViewById(R.id.webView);
		if (webView != null){
			WebSettings settings = webView.getSettings();
	        //启用应用缓存
			String cacheDir = this.getDir("netCache", Context.MODE_PRIVATE).getAbsolutePath();
	        settings.setAppCacheEnabled(true);
	        settings.setAppCachePath(cacheDir);
	        
	        //启用 DOM 存储
	        settings.setDatabaseEnabled(true);
	        settings.setDomStorageEnabled(true);
	        settings.setBlockNetworkImage(true);
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
	        settings.setJavaScriptEnabled(true); // 设置支持javaScript
	        settings.setRenderPriority(RenderPriority.HIGH);
	        // 指定存储路径
	        settings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
	        settings.setGeolocationEnabled(true);
	        settings.setGeolocationDatabasePath(getFilesDir().getPath());
	        
			// Loaded after all settings are applied, so the first request already uses them.
			webView.loadUrl(phoneNumber);
			webView.setOnKeyListener(new WashCarKeyListener(this));

		}
		
		top.findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null)
		webView.destroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (webView != null)
		webView.pauseTimers();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null)
		webView.resumeTimers();
	}
}
