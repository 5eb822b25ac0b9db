/*
 * Fetches the user's membership cards from the server, lists them, and opens a card's detail
 * screen on tap. The header title comes from the title_name extra of the launching Intent.
 * requestCards builds a MyCardListRequest and sends it through HttpHelper. onSuccess stores the
 * cards and onError stores the text, and each then sends message 0 or message 1 to MyVipHandler.
 * Pull-to-refresh calls requestCards again, and onItemClick reads the same cards field.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.example.model.MyCardInfo;
import com.example.piccclub.R;
import com.example.view.CustomListView;
import com.example.view.MyProgressDialog;
import com.example.view.VipCardAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpHelper;
import unnamed.MyCardListCallback;
import unnamed.MyCardListRequest;
import unnamed.MyVipHandler;
import unnamed.OrderRefreshListener;
import unnamed.UserSession;

public class MyVipActivity extends Activity implements OnClickListener, OnItemClickListener,
		MyCardListCallback, OrderRefreshListener {

	private String message;
	private CustomListView listView;
	private MyProgressDialog progressDialog;
	private VipCardAdapter adapter;

	/**
	 * Null until the first onSuccess; each success replaces it, and nothing merges the lists.
	 */
	private ArrayList cards;

	public static CustomListView getListView(MyVipActivity activity) {
		return activity.listView;
	}

	public static MyProgressDialog getProgressDialog(MyVipActivity activity) {
		return activity.progressDialog;
	}

	private void initViews() {
		progressDialog = MyProgressDialog.show(this);
		progressDialog.setMessage("加载中...");

		// May be null when the caller sets no title_name, in which case TextView shows an empty
		// title.
		String titleText = getIntent().getStringExtra("title_name");

		View title = findViewById(R.id.include_headler_id);
		TextView titleName = (TextView) title.findViewById(R.id.txt_center);
		titleName.setText(titleText);
		TextView titleBack = (TextView) title.findViewById(R.id.txt_left);

		listView = (CustomListView) findViewById(R.id.list);

		titleBack.setOnClickListener(this);
		listView.setOnItemClickListener(this);

		listView.setLoadMoreEnabled(true);
		listView.setRefreshListener(this);
		adapter = new VipCardAdapter(this);
		listView.setListAdapter(adapter);
	}

	private Handler handler = new MyVipHandler(this);

	public static ArrayList getCards(MyVipActivity activity) {
		return activity.cards;
	}

	private void requestCards() {
		progressDialog.show();
		MyCardListRequest request = new MyCardListRequest();
		request.setCallback(this);
		// Three keys go on top of UserSession's base parameters. If a put throws, the error is
		// logged and the partial object is still sent.
		JSONObject json = UserSession.buildRequestParams(this);
		try {
			json.put("messageid", "118029");
			json.put("user_id", UserSession.ensureInstance().getUserId());
			json.put("content_type", "N002");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSON string, the signed token and the padded user id go through setCategory,
		// setPageNo and setKeyword respectively.
		request.setCategory(json.toString());
		request.setPageNo(UserSession.buildSignedToken(""));
		request.setKeyword(UserSession.padWithSpaces(UserSession.ensureInstance().getUserId()));
		HttpHelper helper = new HttpHelper();
		helper.send(request, 1);
	}

	public static VipCardAdapter getAdapter(MyVipActivity activity) {
		return activity.adapter;
	}

	public static String getMessage(MyVipActivity activity) {
		return activity.message;
	}

	@Override
	public void onRefresh() {
		requestCards();
	}

	@Override
	public void onError(String errorMessage) {
		// message is set before message 1 is sent, so it is in place when that message is handled.
		message = errorMessage;
		handler.sendEmptyMessage(1);

	}

	@Override
	public void onSuccess(ArrayList cards, int pageNo, int pageCount) {
		// pageNo and pageCount are ignored, and the whole list is replaced.
		this.cards = cards;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_vip);
		initViews();
		// Runs after initViews because requestCards shows the dialog created there.
		requestCards();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.my_vip, menu);
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is skipped and row n maps to cards at n - 1, so position 1 opens the first
		// card. Nothing happens before any list has arrived.
		if (position != 0) {
			if (cards != null) {
				MyCardInfo card = (MyCardInfo) cards.get(position - 1);
				Intent intent = new Intent(this, VipCardInfoActivity.class);
				intent.putExtra("myCardInfo", card);
				startActivity(intent);
			}
		}
	}
}
