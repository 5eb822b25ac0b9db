/*
 * Hosts a ProgressWebView that shows a remote activity list page as soon as the view is created.
 * initWebView turns on JavaScript, an app cache in an app-private directory, DOM and database
 * storage, and a back-key listener. The pause and resume callbacks stop and restart WebView
 * timers, and onDestroy clears the view and destroys it. HappyFragmentSec uses the same layout and
 * settings but delays its page load.
 */
package com.example.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.example.R;
import com.example.view.ProgressWebView;

import unnamed.HappyBackKeyListener;

public class HappyFragment extends Fragment implements View.OnTouchListener {
	public ProgressWebView webView;
	private LinearLayout layout;

	public HappyFragment() {
	}

	/**
	 * 初始化WebView
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(View v) {
		webView = (ProgressWebView) v.findViewById(R.id.fragment_happy_webview);
		webView.setOnTouchListener(this);

		layout = (LinearLayout) v.findViewById(R.id.layout);

		if (webView != null) {
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			String cacheDirPath = getActivity().getDir("netCache",
					Context.MODE_PRIVATE).getAbsolutePath();
			webSettings.setAppCacheEnabled(true);
			webSettings.setAppCachePath(cacheDirPath);
			webSettings.setDatabaseEnabled(true);

			// 加入setDomStorageEnabled，支持了HTML5的localStorage。
			webSettings.setDomStorageEnabled(true);
			// Images from the network are held back while this setting is on.
			webSettings.setBlockNetworkImage(true);
			webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

			// 若要启用Storage API，可能需要指定存储路径
			webSettings
					.setDatabasePath(getActivity().getDir("databases", 0).getPath());

			// 加载活动列表页
			webView.loadUrl("http://203.0.113.10/index.php?g=Wap&m=activities&a=lists&token=YOUR_TOKEN&classid=24");

			// 使webView返回上一个操作页面
			webView.setOnKeyListener(new HappyBackKeyListener(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = inflater.inflate(R.layout.fragment_happy, null);

		initWebView(view);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		webView.setVisibility(View.GONE);
		// Cache and history are cleared before destroy, because the view cannot be used
		// afterwards.
		webView.clearCache(true);
		webView.clearHistory();
		webView.destroy();
	}

	@Override
	public void onPause() {
		super.onPause();

		if (webView != null) {
			// pauseTimers acts on every WebView in the process, not just this one, so onResume
			// must call resumeTimers to restart them.
			webView.pauseTimers();
			webView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.resumeTimers();
		webView.onResume();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// Scrolling down one pixel and back on each touch-down leaves the position unchanged;
			// returning false lets the WebView still handle the touch.
			int scrollY = webView.getScrollY();

			webView.scrollTo(webView.getScrollX(), webView.getScrollY() + 1);

			webView.scrollTo(webView.getScrollX(), scrollY);
		}

		return false;
	}
}
