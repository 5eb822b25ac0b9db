/*
 * Shows the rich-text detail for a coupon passed in the intent, inside a WebView with JavaScript
 * turned on. onCreate first sets up the views and reads the coupon, then requests the detail by
 * the coupon's content id. The success callback stores the response body and posts message 0 to
 * the ImageDetailsHandler built with this activity; the error callback posts message 1. The static
 * accessors expose the body, the two HTML snippets, the image URL list, the web view and the
 * progress bar to code outside the class. Lifecycle methods pause and resume WebView timers and
 * destroy the view when the screen closes.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.model.CouponInfo;
import com.example.view.ProgressWebView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContentDetailCallback;
import unnamed.ContentDetailRequest;
import unnamed.HttpHelper;
import unnamed.ImageDetailsHandler;
import unnamed.ImageJsBridge;
import unnamed.UserSession;

public class ImageDetailsActivity extends Activity implements OnClickListener, ContentDetailCallback
{
	private Handler handler = new ImageDetailsHandler(this);
	private CouponInfo couponInfo;
	private ProgressWebView webView;
	private ProgressBar progressBar;
	
	private String responseBody;
	private String contentTitle;
	
	/**
	 * A full-screen, half-transparent black overlay with a centred white line of text, built with
	 * flexbox rules that carry vendor prefixes for older engines.
	 */
	private String emptyHtml = "<style>*{margin:0px; padding:0px;}.flex {display:-webkit-box; display:-ms-flex; display:-webkit-flex; display:flex;}.flex-hc {-webkit-box-pack:center; -ms-justify-content:center; -webkit-justify-content:center; justify-content:center;}.flex-vc {-webkit-box-align:center; -ms-align-items:center; -webkit-align-items:center; align-items:center;}.wrap {position:fixed; width:100%; height:100%; background:rgba(0,0,0,0.5); left:0px; top:0px;}.test {font-size:24px; color:#FFFFFF;}</style><div class='wrap flex flex-hc flex-vc'><div class='test'>暂无图文信息</div></div>";
	/**
	 * Wraps long unbroken text at any character and caps each image at the page width.
	 */
	private String styleHtml = "<style>*{word-wrap:break-word;word-break:break-all}img{ max-width:100%;}</style>";
	/**
	 * Starts empty. This class only exposes it through getImageUrls and never fills it.
	 */
	private ArrayList imageUrls = new ArrayList();
	
	public static ProgressBar getProgressBar(ImageDetailsActivity instance)
	{
		return instance.progressBar;
	}
	
	private void initViews()
	{
		Intent intent = getIntent();
		// The intent must carry the coupon. Both the title line below and requestContentDetail
		// dereference it without a null check.
		couponInfo = (CouponInfo)intent.getSerializableExtra("couponInfo");
		
		TextView title = (TextView)findViewById(R.id.title_name);
		title.setText(couponInfo.getContent_name());
		View backBtn = (View)findViewById(R.id.back_btn);
		UserSession.adjustPadding(backBtn, title);
		webView = (ProgressWebView)findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach the bridge object under exactly this name, spelling included.
        webView.addJavascriptInterface(new ImageJsBridge(this, this.getApplicationContext()), "imagelistner");
        webSettings.setDatabaseEnabled(true);  
        // getDir creates the private folder if it is missing, so the database and cache paths
        // always point at an existing directory.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();  
        webSettings.setDatabasePath(dir);
        webSettings.setAppCacheEnabled(true);
        String appCacheDir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir);
        
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        
		backBtn.setOnClickListener(this);
	}
	
	public static ProgressWebView getWebView(ImageDetailsActivity instance)
	{
		return instance.webView;
	}
	
	private void requestContentDetail()
	{
		// Must run after initViews, which sets couponInfo; onCreate keeps that order.
		ContentDetailRequest request = new ContentDetailRequest().setListener(this);
		request.setToken("");
		request.setUserId(UserSession.ensureInstance().getUserId());
        
		JSONObject json = UserSession.buildRequestParams(this);
		try{
			json.put("messageid", "301106");
			json.put("content_id", couponInfo.getContent_id());
		}
		catch(JSONException e) {
			e.printStackTrace();
		}
		request.setParams(json.toString());
		HttpHelper helper = new HttpHelper();
		helper.send(request,1);
	}

	
	public static String getResponseBody(ImageDetailsActivity instance)
	{
		return instance.responseBody;
	}
	
	public static String getStyleHtml(ImageDetailsActivity instance)
	{
		return instance.styleHtml;
	}
	
	public static String getEmptyHtml(ImageDetailsActivity instance)
	{
		return instance.emptyHtml;
	}
	
	public static ArrayList getImageUrls(ImageDetailsActivity instance)
	{
		return instance.imageUrls;
	}
	
	@Override
	public void onContentDetailLoaded(String responseText)
	{
		// Runs on the network callback's thread, so the body is handed to the UI side through the
		// handler and not applied to views here.
		responseBody = responseText;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onError(String title)
	{
		contentTitle = title;
		handler.sendEmptyMessage(1);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.back_btn:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_detail);

		initViews();
		requestContentDetail();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();    
        // destroy runs after super.onDestroy, and the field is then cleared so the null check in
        // onPause guards against a destroyed view.
        webView.destroy();
        webView = null;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
        if(webView != null) {
        	// pauseTimers applies to every WebView in the process, not only this one, so it must
        	// be paired with the resumeTimers call in onResume.
        	webView.pauseTimers();
        }
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		webView.resumeTimers();
	}
}
