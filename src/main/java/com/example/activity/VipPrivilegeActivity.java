/*
 * Shows a fixed privileges page in a ProgressWebView under a title bar with a back button.
 * onCreate inflates the layout and calls initViews. initViews wires the back button and lets
 * UserSession adjust its padding against the title. When the web view exists, it then enables
 * JavaScript, app cache, DOM and database storage and geolocation before loading url. A key
 * listener built from this activity receives key events and reaches the view through getWebView.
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
import unnamed.VipPrivilegeKeyListener;

@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class VipPrivilegeActivity extends Activity implements OnClickListener{
	private ProgressWebView webView;
	
	// The only page this screen loads; initViews passes it to loadUrl once all settings are
	// applied.
	private String url = "http://site.memberhub.example/vip_right/index.html";
	
	public static ProgressWebView getWebView(VipPrivilegeActivity instance) {
		return instance.webView;
	}
	
	private void initViews() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("Acme贵宾客户“车管家”特权");
		
		View backB = findViewById(R.id.back);
		backB.setOnClickListener(this);
		UserSession.adjustPadding(backB, title);
		
		webView = (ProgressWebView) findViewById(R.id.privilege_webView);
		// When the layout has no such view, the page is not loaded, but the back button wired
		// above still works.
		if (webView != null) {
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
			// Geolocation permission data is kept in the app's private files directory.
			settings.setGeolocationDatabasePath(getFilesDir().getPath());
			// Loaded last, so the first request already runs with cache, storage, JavaScript and
			// geolocation enabled.
			webView.loadUrl(url);
			webView.setOnKeyListener(new VipPrivilegeKeyListener(this));
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jnw_traffic_police);
		
		initViews();
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
}
