/*
 * Drives a ProgressWebView's progress bar from page-load progress and replaces two browser prompts
 * with native dialogs: geolocation requests and JavaScript alerts. Each dialog is built on the
 * host context that ProgressWebView exposes and is non-cancelable. It closes only through its
 * buttons, and each button answers the page's callback or JsResult.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.example.view.ProgressWebView;

/**
 * <p>
 * Description：ProgressWebView使用的WebChromeClient，更新进度条、处理定位权限和JS弹框
 * </p>
 *
 */
public class ProgressWebChromeClient extends WebChromeClient {

	final ProgressWebView	webView;

	public ProgressWebChromeClient(ProgressWebView progressWebView) {
		super();
		this.webView = progressWebView;
	}

	/***
	 * 根据加载进度更新进度条
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar is hidden. Any lower value first shows the bar again if it is hidden, so
		// a new load after a finished one brings it back, and then sets the value.
		if (newProgress == 100) {
			ProgressWebView.getProgressBar(webView).setVisibility(View.GONE);// 加载完网页进度条消失
		}
		else {
			if (ProgressWebView.getProgressBar(webView).getVisibility() == View.GONE) {// 开始加载网页时显示进度条
				ProgressWebView.getProgressBar(webView).setVisibility(View.VISIBLE);
			}
			ProgressWebView.getProgressBar(webView).setProgress(newProgress);// 更新进度
		}
		super.onProgressChanged(view, newProgress);
	}

	/***
	 * 网页请求定位时询问用户是否授权
	 */
	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ProgressWebView.getHostContext(webView));
		builder.setMessage(origin + " 请求获取您的位置");
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Both buttons answer with the retain flag false, so the page is asked again on
				// its next request.
				callback.invoke(origin, true, false);
				// 第三个参数为true时记住此次授权
			}
		});
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callback.invoke(origin, false, false);
			}
		});
		// Non-cancelable, so Back or an outside touch cannot close the dialog without answering
		// the callback.
		builder.setCancelable(false);
		builder.show();
	}

	/***
	 * 用原生对话框显示JavaScript的alert
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {

		/** AlertDialog */
		AlertDialog.Builder builder = new AlertDialog.Builder(ProgressWebView.getHostContext(webView));
		/** 设置提示对话框的标题 */
		builder.setTitle("提示对话框");
		/** 设置提示对话框的显示消息 */
		builder.setMessage(message);
		/** 设置确认按钮 */
		builder.setPositiveButton(android.R.string.ok, new JsConfirmListener(this, result));
		/** 设置对话框是否可关闭 */
		builder.setCancelable(false);
		builder.create();
		/** 显示AlertDialog */
		builder.show();
		// Returning true tells WebView the alert is handled here, so it shows no dialog of its own
		// and waits for JsConfirmListener to confirm the result.
		return true;
	}
}
