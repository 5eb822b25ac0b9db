package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.model.CarInformation;
import com.example.view.MyProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarInformationCallback;
import unnamed.CarInformationRequest;
import unnamed.CarModelAdapter;
import unnamed.HttpHelper;
import unnamed.UserSession;

/**
 * 选车各步（品牌、车型、年份、款式）共用：最后一步以结果码20返回所选款式，每一步原样交回上一步。
 * 后三步的列表经CarInformationRequest取得，handler：0 列表已到，1 出错提示。
 */
public abstract class CarChoiceActivity extends Activity implements View.OnClickListener, CarInformationCallback {
	MyProgressDialog progressDialog;
	private CarModelAdapter adapter;
	ArrayList carList;
	private String statusText;
	private Handler handler;

	void initViews(String title, int displayMode, Handler handler, AdapterView.OnItemClickListener listener) {
		setContentView(R.layout.activity_car_choice);
		((TextView) findViewById(R.id.header_title)).setText(title);
		findViewById(R.id.back_btn).setOnClickListener(this);
		this.handler = handler;
		adapter = new CarModelAdapter(this, displayMode);
		ListView listView = (ListView) findViewById(R.id.car_choice_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
		progressDialog = MyProgressDialog.show(this);
		progressDialog.show();
	}

	/** 按上一步选定的品牌、车型、年份取下一级列表 */
	void requestCars(String messageId, CarInformation car) {
		CarInformationRequest request = new CarInformationRequest().setCallback(this);
		request.setEncodedKey(UserSession.ensureInstance().getUserId());
		JSONObject json = UserSession.buildRequestParams(this);
		try {
			json.put("messageid", messageId);
			json.put("car_brand_id", car.getCar_brand_id());
			json.put("car_model_id", car.getCar_model_id());
			json.put("car_year", car.getCar_year());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setPlainValue(json.toString());
		request.setEncodedSign("");
		new HttpHelper().send(request, 1);
	}

	@Override
	public void onCarInfoList(ArrayList list) {
		carList = list;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onError(String msg) {
		statusText = msg;
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 20) {
			setResult(20, data);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	public static MyProgressDialog getProgressDialog(CarChoiceActivity activity) {
		return activity.progressDialog;
	}

	public static CarModelAdapter getAdapter(CarChoiceActivity activity) {
		return activity.adapter;
	}

	public static String getStatusText(CarChoiceActivity activity) {
		return activity.statusText;
	}
}
