/*
 * Keeps a ProgressWebView in step with page loading. It seeds the progress value when a page
 * starts; after the page finishes, it injects a script that makes each page image clickable,
 * re-enables network images and resumes timers. A load error shows a toast and hides the view, and
 * each link is loaded in the same view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.view.ProgressWebView;

/**
 * <p>
 * Description：ProgressWebView使用的WebViewClient，更新进度条并为页面图片注入点击事件
 * </p>
 */
public class ProgressWebViewClient extends WebViewClient {

	final ProgressWebView	webView;

	public ProgressWebViewClient(ProgressWebView progressWebView) {
		super();
		this.webView = progressWebView;
	}

	/***
	 * 开始加载时设置初始进度
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// A small nonzero start value gives the bar visible fill before the chrome client reports
		// progress.
		ProgressWebView.getProgressBar(webView).setProgress(5);
	}

	/***
	 * 加载结束后回调
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// 为页面中的图片注入点击事件，点击时回调 window.imagelistner.openImage
		view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img');var imgurl='';for(var i=0;i<objs.length;i++) {imgurl+=objs[i].src+',';}for(var i=0;i<objs.length;i++) {objs[i].onclick=function()  { window.imagelistner.openImage(imgurl,this.src); }}})()");
		// 恢复网络图片加载
		view.getSettings().setBlockNetworkImage(false);
		// resumeTimers acts on every WebView in the process, not only this one.
		view.resumeTimers();
	}

	/***
	 * 加载失败时提示并隐藏WebView
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		ToastUtil.show(ProgressWebView.getHostContext(webView), "访问失败,请检查网络！");
		view.setVisibility(View.INVISIBLE);
		super.onReceivedError(null, 1, "访问失败", null);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		super.onReceivedSslError(view, handler, error);
	}

	/***
	 * 链接在当前WebView中打开
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the url here and returning true keeps navigation inside this WebView instead of
		// passing it to the system.
		view.loadUrl(url);
		return true;
	}
}
