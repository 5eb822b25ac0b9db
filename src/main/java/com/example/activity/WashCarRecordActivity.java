/*
 * Lists the user's car-wash records in a paged XListView with pull-to-refresh and load-more.
 * onCreate builds the views and sends the first request. onRefresh resets the paging counters and
 * sets loading to true, while onLoadMore keeps the counters and sets loading to false; both then
 * call requestRecords. Replies come through WashRecordCallback: onSuccess stores the records and
 * the server's total and downloads counts, and onError stores the message. Each posts message 1 or
 * 0 to a handler built from this activity, which reads the state back through the static getters
 * and setter.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.example.R;
import com.example.view.MyProgressDialog;
import com.example.view.WashRecordAdapter;
import com.example.view.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpHelper;
import unnamed.Pageable;
import unnamed.UserSession;
import unnamed.WashCarRecordHandler;
import unnamed.WashRecordCallback;
import unnamed.WashRecordRequest;

public class WashCarRecordActivity extends Activity implements OnClickListener, WashRecordCallback, Pageable{
	private XListView listView;
	private MyProgressDialog progressDialog;
	
	public static XListView getListView(WashCarRecordActivity instance) {
		return instance.listView;
	}

	private WashRecordAdapter adapter;
	
	/**
	 * Holds the page from the latest reply; cachedRecords is written only through
	 * setCachedRecords.
	 */
	private ArrayList records;
	private ArrayList cachedRecords;

	public static void setCachedRecords(WashCarRecordActivity instance, ArrayList cachedRecords) {
		instance.cachedRecords = cachedRecords;
	}

	public static ArrayList getCachedRecords(WashCarRecordActivity instance) {
		return instance.cachedRecords;
	}

	public static MyProgressDialog getProgressDialog(WashCarRecordActivity instance) {
		return instance.progressDialog;
	}

	/**
	 * onRefresh sets this to true and onLoadMore sets it to false; it can be read through
	 * isLoading.
	 */
	private boolean loading = false; // 为 true 时表示下拉刷新


	/**
	 * The body holds message id 101113, the user number, the page size, and the total and
	 * downloads values from the previous reply, so each request carries the current paging state.
	 */
	private void requestRecords() {
		final WashRecordRequest requestTask = new WashRecordRequest().setCallback(this);
		
		requestTask.setSignature("");
		requestTask.setUserKey(UserSession.ensureInstance().getUserId());
		
		JSONObject content = UserSession.buildRequestParams(this);
		try {
			content.put("messageid", "101113");
			content.put("user_no", UserSession.ensureInstance().getUserId());
			content.put("persize", pageSize);
			// After onSuccess(records, 25, 10), a following load-more sends total 25 and downloads
			// 10, while a refresh sends 0 and 0 again.
			content.put("total", total);
			content.put("downloads", downloads);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		requestTask.setSessionToken(content.toString());
		
		new HttpHelper().send(requestTask, 1);
		
	}
	
	public static String getMessage(WashCarRecordActivity instance) {
		return instance.message;
	}

	private int pageSize = 10;
	private String message;
	private void initViews() {
		progressDialog = MyProgressDialog.show(this);
		// Shown at once, because onCreate sends the first request right after initViews.
		progressDialog.show();
		
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("上门洗车");
		
		View backB = findViewById(R.id.back);
		
		listView = (XListView) findViewById(R.id.listView);
		// The same pageSize, 10, is given to the list here and sent to the server as persize.
		listView.setPageSize(pageSize);
		adapter = new WashRecordAdapter(this);
		listView.setAdapter(adapter);
		listView.setLoadMoreEnabled(true);
		listView.setRefreshListener(this);
		
		backB.setOnClickListener(this);
	}
	
	public static ArrayList getRecords(WashCarRecordActivity instance) {
		return instance.records;
	}

	public static boolean isLoading(WashCarRecordActivity instance) {
		return instance.loading;
	}

	public static WashRecordAdapter getAdapter(WashCarRecordActivity instance) {
		return instance.adapter;
	}

	public static int getDownloads(WashCarRecordActivity instance) {
		return instance.downloads;
	}

	public static int getTotal(WashCarRecordActivity instance) {
		return instance.total;
	}

	private int total = 0;
	private int downloads = 0;
	
	public static int getPageSize(WashCarRecordActivity instance) {
		return instance.pageSize;
	}


	@Override
	public void onRefresh() {
		loading = true;
		// The counters are reset before the request, so a refresh asks for records from the start.
		total = 0;
		downloads = 0;
		
		requestRecords();
	}

	private Handler handler = new WashCarRecordHandler(this);
	@Override
	public void onError(String message) {
		this.message = message;
		// Message 0 marks an error, and the text saved above is read back through getMessage.
		handler.sendEmptyMessage(0);
	}
	@Override
	public void onSuccess(ArrayList records, int total, int downloads) {
		// All three fields are written before message 1 is posted, so the handler reads a
		// consistent reply through the getters.
		this.records = records;
		this.total = total;
		this.downloads = downloads;
		
		handler.sendEmptyMessage(1);
	}
	@Override
	public void onLoadMore() {
		loading = false;
		// The counters are left as the last reply set them, so this request continues from there.
		requestRecords();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wash_record);
		
		initViews();
		requestRecords();
	}
}
