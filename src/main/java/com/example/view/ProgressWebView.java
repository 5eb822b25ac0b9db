/*
 * A WebView that draws a 3-pixel horizontal progress bar, out of 100, across its top edge and
 * keeps it there while the page scrolls. The bar is hidden when the user lifts a finger or when it
 * is full. The web and chrome clients receive this view, and the static accessors expose the bar
 * and the context.
 */
package com.example.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.example.piccclub.R;

import unnamed.ProgressWebChromeClient;
import unnamed.ProgressWebViewClient;

public class ProgressWebView extends WebView {

	private ProgressBar progressBar;
	private Context context;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// The AbsoluteLayout params place the bar at x 0 and y 0, full width and 3 pixels high.
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0);
		progressBar.setLayoutParams(params);
		Drawable drawable = getResources().getDrawable(
				R.drawable.widget_progress_bar);
		progressBar.setProgressDrawable(drawable);
		progressBar.setMax(100);
		addView(progressBar);
		
		setWebViewClient(new ProgressWebViewClient(this));
		setWebChromeClient(new ProgressWebChromeClient(this));
	}
	
	public static ProgressBar getProgressBar(ProgressWebView webView) {
		return webView.progressBar;
	}
	
	public static Context getHostContext(ProgressWebView webView) {
		return webView.context;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) progressBar
				.getLayoutParams();
		// Child positions are in content coordinates, so moving the bar to the new scroll offset
		// keeps it at the top of the visible area.
		params.x = l;
		params.y = t;
		progressBar.setLayoutParams(params);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			progressBar.setVisibility(View.GONE);
		}
		// The full-progress check runs on every touch event, not only when the finger lifts.
		if (progressBar.getProgress() == 100) {
			progressBar.setVisibility(View.GONE);
		}
		return super.onTouchEvent(event);
	}
}
