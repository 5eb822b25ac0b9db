/*
 * Hosts a second activity-list WebView set up like HappyFragment's, but loads its page lazily.
 * onResume loads it only while the static visibleToUser flag is true and only the first time that
 * happens for this instance. It also implements keyboard-search and coupon-selection callbacks,
 * and of these only the keyboard one does anything.
 */
package com.example.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.example.R;
import com.example.model.CouponInfo;
import com.example.view.ProgressWebView;

import unnamed.CouponSelectionListener;
import unnamed.HappyFragmentSecBackKeyListener;

public class HappyFragmentSec extends Fragment implements View.OnTouchListener,
		TextView.OnEditorActionListener, CouponSelectionListener {

	private ProgressWebView webView;
	
	/**
	 * Kept per instance, so a newly created fragment loads the page again.
	 */
	private boolean isFirstTime = true;
	
	/**
	 * Static and shared by every instance. This class only reads it, so it must be set to true
	 * elsewhere before onResume, or the page is not loaded on that resume.
	 */
	public static boolean visibleToUser = false;

	public HappyFragmentSec() {
		// do nothing
	}
	
	/**
	 * Static accessor that exposes the private WebView to other classes.
	 */
	public static ProgressWebView getWebView(HappyFragmentSec happyFragment) {
		return happyFragment.webView;
	}

	/**
	 * 初始化WebView
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(View view) {
		webView = (ProgressWebView) view.findViewById(R.id.fragment_happy_webview);
		webView.setOnTouchListener(this);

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
			webSettings.setBlockNetworkImage(true);
			webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

			// 若要启用Storage API，可能需要指定存储路径
			webSettings
					.setDatabasePath(getActivity().getDir("databases", 0).getPath());

			// Unlike HappyFragment, no URL is loaded here.
			webView.setOnKeyListener(new HappyFragmentSecBackKeyListener(this));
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
		webView.clearCache(true);
		webView.clearHistory();
		webView.destroy();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Same handling as AgencyFragment: the search action hides the soft keyboard, and
		// returning false keeps default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {

			View view = getActivity().getCurrentFocus();
			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow((view).getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only the timers are paused here; the WebView's own onPause is not called, unlike in
		// HappyFragment.
		webView.pauseTimers();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if (webView != null) {
			webView.resumeTimers();
		}
		
		// Timers resume on every resume, but the page loads only on the first resume that finds
		// visibleToUser set.
		if (webView != null && visibleToUser && isFirstTime) {
			// 首次可见时加载活动列表页
			webView.loadUrl("http://203.0.113.10/index.php?g=Wap&m=activities&a=lists&token=YOUR_TOKEN&classid=19");
			isFirstTime = false;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int scrollY = webView.getScrollY();
			// The one-pixel nudge and restore leaves the scroll position as it was, and the touch
			// is not consumed.
			webView.scrollTo(webView.getScrollX(), webView.getScrollY() + 1);
			webView.scrollTo(webView.getScrollX(), scrollY);
		}

		return false;
	}

	@Override
	public void onSelected(CouponInfo coupon) {
	}

	@Override
	public void onSelectedAt(CouponInfo coupon, int position) {
	}
}
