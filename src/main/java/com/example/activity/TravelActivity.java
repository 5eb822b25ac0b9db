/*
 * Shows a web page in a ProgressWebView under a title bar, and ties the web view's life cycle to
 * the activity's. onCreate inflates the layout and calls initViews. initViews turns on JavaScript,
 * app cache, DOM and database storage, loads the fixed page and attaches a key listener built from
 * this activity. That listener reaches the private view through the static getWebView. onPause and
 * onResume pause and resume the view and its timers, and onDestroy clears its cache and history
 * before destroying it.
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

import unnamed.TravelKeyListener;

@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class TravelActivity extends Activity implements OnClickListener{
	private ProgressWebView webView;
	
	// Static accessor so helpers outside the class, such as the key listener that holds this
	// activity, can read the private webView field.
	public static ProgressWebView getWebView(TravelActivity instance) {
		return instance.webView;
	}
	
	private void initViews() {
		View rl1 = findViewById(R.id.top);
		TextView title = (TextView) rl1.findViewById(R.id.title);
		title.setText("景点游游乐");
		
		webView = (ProgressWebView) findViewById(R.id.webView);
		// If the layout has no such view, the settings and page load are skipped, but the back
		// button below still gets its listener.
		if (webView != null){
			WebSettings settings = webView.getSettings();
			
			settings.setJavaScriptEnabled(true); // 设置支持javaScript
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			//启用应用缓存
			String cacheDir = this.getDir("netCache", Context.MODE_PRIVATE).getAbsolutePath();
			settings.setAppCacheEnabled(true);
			settings.setAppCachePath(cacheDir);
			//启用 DOM 存储
			settings.setDatabaseEnabled(true);
			settings.setDomStorageEnabled(true);
			settings.setBlockNetworkImage(true);
			settings.setRenderPriority(RenderPriority.HIGH);
			// 指定存储路径
			settings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());

			webView.loadUrl("http://203.0.113.10/index.php?g=Wap&m=Jlb&a=yyllists&token=jlbaa&classid=5");
			// Key events on the web view go to a listener that holds this activity and reaches the
			// view through getWebView.
			webView.setOnKeyListener(new TravelKeyListener(this));
		}
		
		rl1.findViewById(R.id.back).setOnClickListener(this);
		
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
		// Passing true also removes the on-disk cache files, so together with clearHistory the
		// next visit starts without cached pages or back history.
		webView.clearCache(true);
		webView.clearHistory();
		webView.destroy();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onPause() {
		super.onPause();
		if(webView!=null){
            // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
            // process, not only this one, which is why onResume resumes them.
            webView.pauseTimers();
            webView.onPause();
        }
	}	
	
	
	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
        webView.resumeTimers();
        webView.onResume();
	}
}
