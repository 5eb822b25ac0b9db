/*
 * Splash screen that reads the installed version name and sends an update request on create. Each
 * network callback stores its result or error text in a field and posts a numbered message to
 * SplashHandler: 0 for update info, 4 for an update error, 3 for the detail list, 2 for class
 * types, and 1 for either list error. The handler reads those fields through the static accessors
 * and can start the area and coupon requests through the static starters. The update dialog's
 * confirm and cancel callbacks decide whether MainActivity opens or the app closes.
 */
package com.example.piccclub;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.example.Tools.UpdataDialog;
import com.example.Tools.UpdataManager;
import com.example.model.UpDataInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClassTypeCallback;
import unnamed.ClassTypeRequest;
import unnamed.HttpHelper;
import unnamed.RegionListCallback;
import unnamed.RegionListRequest;
import unnamed.SplashHandler;
import unnamed.ToastUtil;
import unnamed.UpdateCallback;
import unnamed.UpdateDialogCallback;
import unnamed.UpdateRequest;
import unnamed.UserSession;

/**
 * 开屏界面
 *
 */
public class SplashActivity extends Activity implements UpdateDialogCallback,ClassTypeCallback,RegionListCallback,UpdateCallback{
	private UpdataManager updataManager;
	private String versionName;
	private UpDataInfo updataInfo;
	private final int splashDelay = 1500;
	/**
	 * Created empty, unlike summaryList and detailList, which stay null until their callbacks run.
	 */
	private ArrayList pendingList = new ArrayList();
	private String message;
	private ArrayList summaryList;
	private ArrayList detailList;
	private Handler handler = new SplashHandler(this);

	/**
	 * Static accessors give SplashHandler access to private state; each read reflects whichever
	 * callback last wrote the field.
	 */
	public static UpDataInfo getUpdataInfo(SplashActivity activity) {
		return activity.updataInfo;
	}

	public static String getVersionName(SplashActivity activity) {
		return activity.versionName;
	}

	public static UpdataManager getUpdataManager(SplashActivity activity) {
		return activity.updataManager;
	}

	public static void startAreaInfoRequest(SplashActivity activity) {
		activity.requestAreaInfo();
	}

	public static String getMessage(SplashActivity activity) {
		return activity.message;
	}

	public static ArrayList getSummaryList(SplashActivity activity) {
		return activity.summaryList;
	}

	public static void startCouponInfoRequest(SplashActivity activity) {
		activity.requestCouponInfo();
	}

	public static ArrayList getDetailList(SplashActivity activity) {
		return activity.detailList;
	}

	public static ArrayList getPendingList(SplashActivity activity) {
		return activity.pendingList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		updataManager = new UpdataManager(SplashActivity.this).setCallback(this);

		 PackageManager pManager = getPackageManager();           
	        try {
	        	// If the package lookup fails, versionName stays null.
	        	versionName = pManager.getPackageInfo(this.getPackageName(),0 ).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		requestNotice();
	}

	@Override
	public void onSuccess(UpDataInfo info) {
		updataInfo = info;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onError(String error) {
		message = error;
		handler.sendEmptyMessage(4);
	}

	@Override
	public void onSuccess(ArrayList detailInfoList) {
		this.detailList = detailInfoList;
		handler.sendEmptyMessage(3);
	}

	@Override
	public void onRegionListError(String error) {
		this.message = error;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onClassTypesLoaded(ArrayList loaded) {
		this.summaryList = loaded;
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onClassTypesError(String error) {
		this.message = error;
		handler.sendEmptyMessage(1); 
	}

	/**
	 * Sends the class-type request with messageid 108014 and area 3610; the results return through
	 * onClassTypesLoaded or onClassTypesError.
	 */
	private void requestAreaInfo() {
		ClassTypeRequest request = new ClassTypeRequest().setCallback(this);
		request.setSignature("");
		request.setKey("");
		JSONObject params = UserSession.buildRequestParams(SplashActivity.this);
		try {
			params.put("messageid", "108014");
			params.put("area", "3610");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setParams(params.toString()); 
		new HttpHelper().send(request, 1); 
	}

	/**
	 * Sends messageid 109014 for area 3610; the parameter JSON goes in as the session token rather
	 * than as params. Errors return through onRegionListError.
	 */
	private void requestCouponInfo() {
		RegionListRequest request = new RegionListRequest().setCallback(this);
		request.setSignature(UserSession.buildSignedToken(""));
		request.setRegionKey(UserSession.padWithSpaces(""));
		JSONObject params = UserSession.buildRequestParams(SplashActivity.this);
		try {
			params.put("messageid", "109014");
			params.put("area", "3610");
		} catch (JSONException e) {
			e.printStackTrace(); 
		}
		request.setSessionToken(params.toString());
		new HttpHelper().send(request, 1);
	}
	@Override
	public void onConfirm(UpdataDialog dialog) {
		// 必须更新时不能进入应用
		if(updataInfo != null && updataInfo.getIs_must() == 1) {
			dialog.dismiss();
			finish();
		}else {
			dialog.dismiss();
			startActivity(new Intent(SplashActivity.this,MainActivity.class));
			finish();
		}
	}

	@Override
	public void onCancel() {	
		if(updataInfo != null) {
			if(updataInfo.getIs_must() == 1){
				ToastUtil.show(getApplicationContext(), "版本为必要更新，无法进入应用！请下载并更新应用！");
				finish();
			}else {
				startActivity(new Intent(getApplicationContext(), MainActivity.class));
				finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		//监听"返回键"
		case KeyEvent.KEYCODE_BACK: return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * First request, sent from onCreate with messageid 109011; its result comes back through
	 * onSuccess(UpDataInfo) or onError.
	 */
	private void requestNotice() {
		UpdateRequest request = new UpdateRequest().setCallback(this);
		request.setSignature("");
		request.setKey("");
		JSONObject obj = UserSession.buildRequestParams(SplashActivity.this);
		try {
			obj.put("messageid", "109011");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setParams(obj.toString());
		new HttpHelper().send(request, 1);
	}
	
	

}
