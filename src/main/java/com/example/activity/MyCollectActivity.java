/*
 * Shows the current user's saved stores in a list and opens a store's detail screen when one is
 * tapped. onCreate builds the header and the list with an empty adapter. onStart then reads the
 * user's rows from the local database through ReflectDao and hands them to the adapter, so the
 * list is reloaded every time the screen becomes visible again. The stores field is shared:
 * onStart fills it and onItemClick indexes into it.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.example.model.AllStoresInfo;
import com.example.piccclub.R;
import com.example.view.AllStoresAdapter;
import com.example.view.CustomListView;

import java.util.ArrayList;

import unnamed.ReflectDao;
import unnamed.UserSession;

public class MyCollectActivity extends Activity implements OnClickListener, OnItemClickListener {

	private AllStoresAdapter adapter;
	/**
	 * Filled only in onStart with AllStoresInfo objects, and the same list is passed to the
	 * adapter, so list rows and indexes here stay in step.
	 */
	private ArrayList stores;

	private void initViews() {
		View title = (View) findViewById(R.id.include_headler);
		TextView titleName = (TextView) title.findViewById(R.id.txt_center);
		titleName.setText("我的收藏");
		TextView titleBack = (TextView) title.findViewById(R.id.txt_left);
		titleBack.setOnClickListener(this);

		CustomListView listView = (CustomListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		adapter = new AllStoresAdapter(this);
		listView.setListAdapter(adapter);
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
		setContentView(R.layout.activity_my_collect);
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.my_collect, menu);
		// Returning false tells Android not to display the options menu, even though it was
		// inflated.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 never maps to a store, and row n is read from stores at n - 1, so tapping
		// position 3 opens the third store.
		if (position != 0) {
			AllStoresInfo store = (AllStoresInfo) stores.get(position - 1);
			Intent intent = new Intent(this, StoreInformationActivity.class);
			// The whole AllStoresInfo object travels as an Intent extra under the key
			// "StoresInfo".
			intent.putExtra("StoresInfo", store);
			startActivity(intent);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		ReflectDao dao = ReflectDao.getInstance();
		SQLiteDatabase db = dao.getDatabase();
		try {
			stores = dao.queryByUserId(AllStoresInfo.class , UserSession.ensureInstance().getUserId(), db);
			adapter.setData(stores);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Runs even when the query threw, so the adapter redraws with whatever data it held
		// before.
		adapter.notifyDataSetChanged();
	}
}
