/*
 * Loads the user's reservation records from the server and shows them in a pull-to-refresh list.
 * requestReserves shows the progress dialog and sends a ReserveListRequest through HttpHelper. Its
 * callbacks store either the result list or the error text in fields, then send message 0 or
 * message 1 to MyReserveHandler. The static getters expose the dialog, list, adapter, records and
 * message to code outside the class. initViews must run before any request, because it creates the
 * progress dialog.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.example.piccclub.R;
import com.example.view.MyProgressDialog;
import com.example.view.ReserveAdapter;
import com.example.view.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpHelper;
import unnamed.MyReserveHandler;
import unnamed.Pageable;
import unnamed.ReserveListListener;
import unnamed.ReserveListRequest;
import unnamed.UserSession;

public class MyReserveActivity extends Activity implements OnClickListener, ReserveListListener,
		Pageable {

	/**
	 * Replaced wholesale by onReserveListLoaded rather than appended to.
	 */
	private ArrayList reserves = new ArrayList();
	private Handler handler = new MyReserveHandler(this);
	private MyProgressDialog progressDialog;
	private XListView listView;
	private ReserveAdapter adapter;
	public static MyProgressDialog getProgressDialog(MyReserveActivity activity) {
		return activity.progressDialog;
	}

	public static XListView getListView(MyReserveActivity activity) {
		return activity.listView;
	}

	public static ReserveAdapter getAdapter(MyReserveActivity activity) {
		return activity.adapter;
	}

	private void initViews() {
		progressDialog = MyProgressDialog.show(this);
		progressDialog.setMessage("加载中...");
		
		View include = (View) findViewById(R.id.include_headler_reserve);
		
		TextView txtKeep = (TextView) include.findViewById(R.id.txt_left);
		TextView txtCenter =  (TextView) include.findViewById(R.id.txt_center);
		
		txtCenter.setText("预约记录");

		listView = (XListView) findViewById(R.id.list);
		listView.setLoadMoreEnabled(true);
		listView.setRefreshListener(this);
		adapter = new ReserveAdapter(this);
		listView.setAdapter(adapter);
		
		txtKeep.setOnClickListener(this);
		
	}

	public static ArrayList getReserves(MyReserveActivity activity) {
		return activity.reserves;
	}

	private void requestReserves() {
		progressDialog.show();
		ReserveListRequest request = new ReserveListRequest().setListener(this);
		// Both values come from UserSession helpers: a signed token built from an empty string,
		// and the user id padded with spaces. They are set on the request unchanged.
		request.setSignKey(UserSession.buildSignedToken(""));
		request.setMobile(UserSession.padWithSpaces(UserSession.ensureInstance().getUserId()));
		
		// messageid and user_id are added to UserSession's base parameters. A JSONException is
		// only logged, so the request still goes out with whatever keys were set.
		JSONObject json = UserSession.buildRequestParams(this);
		try {
			json.put("messageid", "108024");
			json.put("user_id", UserSession.ensureInstance().getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setUserCode(json.toString());
		
		HttpHelper helper = new HttpHelper();
		helper.send(request, 1);
	}

	private String message;

	public static String getMessage(MyReserveActivity activity) {
		return activity.message;
	}

	@Override
	public void onRefresh() {
		requestReserves();
	}

	@Override
	public void onFailure(String message) {
		// The text is stored before message 1 is sent, so it is already in place when that message
		// is handled.
		this.message = message;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onReserveListLoaded(ArrayList reserves) {
		// Swaps in the new list, then sends message 0; updating the views is left to the handler.
		this.reserves = reserves;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onLoadMore() {
		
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
		setContentView(R.layout.activity_my_reserve);
		initViews();
		// initViews comes first because requestReserves calls show on the progressDialog that
		// initViews creates.
		requestReserves();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.my_reserve, menu);
		return false;
	}

	

}
