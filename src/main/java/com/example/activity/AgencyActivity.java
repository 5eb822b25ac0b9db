package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import com.example.model.CouponInfo;
import com.example.piccclub.R;
import com.example.view.AgencyAdapter;
import com.example.view.AutoListView;
import com.example.view.MyProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AgencyHandler;
import unnamed.AgencyLoadTask;
import unnamed.CouponListCallback;
import unnamed.CouponListRequest;
import unnamed.CouponSelectionListener;
import unnamed.HttpHelper;
import unnamed.OnRefreshListener;
import unnamed.UserSession;

/**
 * CHE优惠套餐 as an activity: the free coupons (118034, N001) grouped by merchant, pull to
 * refresh; back pressed twice within two seconds closes it.
 */
public class AgencyActivity extends Activity implements CouponListCallback,
		CouponSelectionListener, OnRefreshListener {

	private AutoListView listView;
	private AgencyAdapter adapter;
	private MyProgressDialog progressDialog;
	private ArrayList coupons;
	private String message;
	private int backPressCount = 0;
	private Handler handler = new AgencyHandler(this);

	public static AutoListView getListView(AgencyActivity activity) {
		return activity.listView;
	}

	public static MyProgressDialog getProgressDialog(AgencyActivity activity) {
		return activity.progressDialog;
	}

	public static ArrayList getCoupons(AgencyActivity activity) {
		return activity.coupons;
	}

	public static AgencyAdapter getAdapter(AgencyActivity activity) {
		return activity.adapter;
	}

	public static String getMessage(AgencyActivity activity) {
		return activity.message;
	}

	public static void setBackPressCount(AgencyActivity activity, int count) {
		activity.backPressCount = count;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agency);
		listView = (AutoListView) findViewById(R.id.agency_listView);
		adapter = new AgencyAdapter(this);
		adapter.setCouponSelectionListener(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		progressDialog = MyProgressDialog.show(this);
		progressDialog.show();
		loadCoupons();
	}

	private void loadCoupons() {
		CouponListRequest req = new CouponListRequest().setCallback(this);
		req.setKey(UserSession.buildSignedToken(""));
		req.setUserId(UserSession.padWithSpaces(""));
		JSONObject jObject = UserSession.buildRequestParams(this);
		try {
			jObject.put("messageid", "118034");
			jObject.put("content_type", "N001");
			jObject.put("free_flag", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		req.setSign(jObject.toString());
		new HttpHelper().send(req, 1);
	}

	@Override
	public void onCouponListSuccess(ArrayList allInfo) {
		coupons = allInfo;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onCouponListFailure(String msg) {
		message = msg;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onPullRefresh() {
		loadCoupons();
	}

	@Override
	public void onSelected(CouponInfo coupon) {
		onSelectedAt(coupon, 0);
	}

	@Override
	public void onSelectedAt(CouponInfo coupon, int position) {
		Intent i = new Intent(this, CouponItemActivity.class);
		i.putExtra("couponInfo", coupon);
		startActivity(i);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && backPressCount == 0) {
			backPressCount = 1;
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
			handler.postDelayed(new AgencyLoadTask(this), 2000);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
