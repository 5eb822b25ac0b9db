package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.view.ECouponAdapter;
import com.example.view.MyProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.ChauffeurDriveHandler;
import unnamed.CouponListCallback2;
import unnamed.CouponListRequest2;
import unnamed.HttpHelper;
import unnamed.UserSession;

/**
 * e代驾 with coupons: shows the member's e代驾 coupons that the home screen hands over ("ECoupons"),
 * and reloads them when the member comes back from calling a driver.
 */
public class ChauffeurDriveActivity extends Activity implements
		View.OnClickListener, CouponListCallback2 {
	private MyProgressDialog progressDialog;
	private String driverInfo;
	private ArrayList coupons;
	private ECouponAdapter couponAdapter;
	private Handler handler = new ChauffeurDriveHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chauffeur_drive);
		((TextView) findViewById(R.id.header_title)).setText("e代驾");
		findViewById(R.id.header_return).setOnClickListener(this);
		findViewById(R.id.chauffeur_call_button).setOnClickListener(this);
		progressDialog = MyProgressDialog.show(this);
		coupons = (ArrayList) getIntent().getSerializableExtra("ECoupons");
		couponAdapter = new ECouponAdapter(this);
		couponAdapter.setItems(coupons);
		((ListView) findViewById(R.id.chauffeur_coupon_list)).setAdapter(couponAdapter);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		progressDialog.show();
		CouponListRequest2 request = new CouponListRequest2();
		request.setPhone(UserSession.ensureInstance().getUserName());
		request.setStatus("1");
		request.setTimestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA).format(new Date(System.currentTimeMillis())));
		request.setVersion("3");
		request.setCallback(this);
		new HttpHelper().send(request, 0, "utf-8");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_return:
			finish();
			break;
		case R.id.chauffeur_call_button:
			startActivity(new Intent(this, EChauffeurActivity.class));
			break;
		}
	}

	@Override
	public void onCouponsLoaded(ArrayList couponInfos) {
		coupons = couponInfos;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onError(String message) {
		driverInfo = message;
		handler.sendEmptyMessage(0);
	}

	public static MyProgressDialog getProgressDialog(ChauffeurDriveActivity activity) {
		return activity.progressDialog;
	}

	public static String getDriverInfo(ChauffeurDriveActivity activity) {
		return activity.driverInfo;
	}

	public static ArrayList getCoupons(ChauffeurDriveActivity activity) {
		return activity.coupons;
	}

	public static ECouponAdapter getCouponAdapter(ChauffeurDriveActivity activity) {
		return activity.couponAdapter;
	}
}
