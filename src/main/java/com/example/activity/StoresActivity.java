/*
 * Lists the stores that apply to a card or content id. initViews reads the intent extras and wires
 * the header and list, and onCreate then calls loadStores to send one signed request. The result
 * comes back through onStoreListLoaded or onFailure, which save the list or the message and post
 * message 0 or 1 to a StoresHandler built with this activity. The static getters expose the list,
 * view, dialog and message to code outside the class. Tapping a row opens StoreMapActivity for
 * that store.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.R;
import com.example.model.AllStoresInfo;
import com.example.model.MyCardInfo;
import com.example.view.MyProgressDialog;
import com.example.view.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StoreListSimpleListener;
import unnamed.StoreListSimpleRequest;
import unnamed.StoresHandler;
import unnamed.UserSession;
import unnamed.HttpHelper;

public class StoresActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, StoreListSimpleListener {

	private Handler handler = new StoresHandler(this);
	private ArrayList storeList;
	private XListView listView;
	private MyProgressDialog progressDialog;
	private String message;
	private MyCardInfo cardInfo;
	private String contentId;
	
	private void initViews() {
		progressDialog = MyProgressDialog.show(this);
		progressDialog.setMessage("加载中...");
		View header = findViewById(R.id.sub_header);
		TextView title = (TextView) header.findViewById(R.id.info_title);
		title.setText("适用门店");
		Intent intent = getIntent();
		cardInfo = (MyCardInfo) intent.getSerializableExtra("myCardInfo");
		contentId = intent.getStringExtra("content_id");
		TextView headerBack = (TextView) header.findViewById(R.id.info_back);
		listView = (XListView) findViewById(R.id.list);
		// Loading more is turned off, so a single response fills the list.
		listView.setLoadMoreEnabled(false);
		listView.setOnItemClickListener(this);
		headerBack.setOnClickListener(this);
	}

	private void loadStores() {
		progressDialog.show();
		StoreListSimpleRequest request = new StoreListSimpleRequest()
				.setListener(this);
		request.setSignKey(UserSession.buildSignedToken(""));
		request.setMobile(UserSession.padWithSpaces(""));
		JSONObject userCode = UserSession.buildRequestParams(this);
		try {
			userCode.put("messageid", "108026");
			// A card from the intent takes priority and supplies content_id, sys_no and isbinding.
			// Without one, only the content_id string extra is sent. A JSONException is only
			// printed, and the request is still sent with whatever fields were added.
			if (cardInfo != null) {
				userCode.put("content_id", cardInfo.getContent_id());
				userCode.put("sys_no", cardInfo.getSys_no());
				userCode.put("isbinding", cardInfo.getIsbinding());
			} else {
				userCode.put("content_id", contentId);
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		request.setUserCode(userCode.toString());
		HttpHelper helper = new HttpHelper();
		helper.send(request, 1);
	}

	@Override
	public void onStoreListLoaded(ArrayList storeList) {
		this.storeList = storeList;
		// 0 marks success, and onFailure uses 1.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.info_back:
			StoresActivity.this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stores);

		initViews();
		loadStores();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.store_info_menu, menu);
		// Returning false means the inflated menu is never shown.
		return false;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position 0 is ignored and the rest are shifted down by one, so tapping position 3 opens
		// storeList.get(2).
		if (position != 0) {
			AllStoresInfo store = (AllStoresInfo) storeList.get(position - 1);
			Intent intent = new Intent(StoresActivity.this,
					StoreMapActivity.class);
			// The key must match the one StoreMapActivity reads with getSerializableExtra.
			intent.putExtra("allStoresInfo", store);
			startActivity(intent);
		}
	}

	@Override
	public void onFailure(String message) {
		this.message = message;
		handler.sendEmptyMessage(1);
	}

	public static MyProgressDialog getProgressDialog(StoresActivity stores) {
		return stores.progressDialog;
	}

	public static ArrayList getStoreList(StoresActivity stores) {
		return stores.storeList;
	}

	public static XListView getListView(StoresActivity stores) {
		return stores.listView;
	}

	public static String getMessage(StoresActivity stores) {
		return stores.message;
	}
	
}
