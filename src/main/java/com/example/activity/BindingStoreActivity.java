package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.model.AllStoresInfo;
import com.example.model.MyCardInfo;
import com.example.piccclub.R;
import com.example.view.MyProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BindingStoreHandler;
import unnamed.HttpHelper;
import unnamed.SimpleCallback;
import unnamed.SimpleRequest;
import unnamed.StoreListSimpleListener;
import unnamed.StoreListSimpleRequest;
import unnamed.UserSession;

/**
 * 绑定门店: lists the stores where the card passed as "myCardInfo" can be used (108026); tapping
 * one binds the card to that store (108027) and answers result 220.
 */
public class BindingStoreActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, StoreListSimpleListener, SimpleCallback {

	private ListView listView;
	private MyProgressDialog progressDialog;
	private ArrayList stores;
	private String message;
	private MyCardInfo cardInfo;
	private Handler handler = new BindingStoreHandler(this);

	public static MyProgressDialog getProgressDialog(BindingStoreActivity activity) {
		return activity.progressDialog;
	}

	public static ArrayList getStores(BindingStoreActivity activity) {
		return activity.stores;
	}

	public static ListView getListView(BindingStoreActivity activity) {
		return activity.listView;
	}

	public static String getMessage(BindingStoreActivity activity) {
		return activity.message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_store);
		cardInfo = (MyCardInfo) getIntent().getSerializableExtra("myCardInfo");
		View header = findViewById(R.id.sub_header);
		((TextView) header.findViewById(R.id.info_title)).setText("绑定门店");
		header.findViewById(R.id.info_back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		progressDialog = MyProgressDialog.show(this);
		progressDialog.show();
		StoreListSimpleRequest request = new StoreListSimpleRequest().setListener(this);
		request.setSignKey(UserSession.buildSignedToken(""));
		request.setMobile(UserSession.padWithSpaces(""));
		JSONObject json = UserSession.buildRequestParams(this);
		try {
			json.put("messageid", "108026");
			json.put("content_id", cardInfo.getContent_id());
			json.put("sys_no", cardInfo.getSys_no());
			json.put("isbinding", cardInfo.getIsbinding());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setUserCode(json.toString());
		new HttpHelper().send(request, 1);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		AllStoresInfo store = (AllStoresInfo) stores.get(position);
		progressDialog.show();
		SimpleRequest request = new SimpleRequest().setCallback(this);
		request.setUserId(UserSession.ensureInstance().getUserId());
		request.setKey(UserSession.buildSignedToken(""));
		JSONObject json = UserSession.buildRequestParams(this);
		try {
			json.put("messageid", "108027");
			json.put("user_id", UserSession.ensureInstance().getUserId());
			json.put("sys_no", cardInfo.getSys_no());
			json.put("content_id", cardInfo.getContent_id());
			json.put("branch_id", store.getBranch_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setSign(json.toString());
		new HttpHelper().send(request, 1);
	}

	@Override
	public void onStoreListLoaded(ArrayList data) {
		stores = data;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onFailure(String error) {
		message = error;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onSuccess() {
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onSimpleRequestFailure(String msg) {
		onFailure(msg);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
