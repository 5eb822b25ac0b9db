/*
 * Lists the user's orders using the same query as MeToOther but with different cert_status and
 * cert_type values, and opens an order details screen for a tapped row. A request built from
 * session data and JSON parameters goes out through HttpHelper. onSuccess stores the list unsorted
 * and posts message 0, and onError stores the text and posts 1. Touches on the list also go to a
 * ListItemController built with an OrdersPaidActionListener bound to this fragment. The first load
 * waits for a resume while the static autoLoad flag is true.
 */
package com.example.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.example.R;
import com.example.activity.OrdersInfoActivity;
import com.example.view.MyProgressDialog;
import com.example.view.OrdersAdapter;
import com.example.view.XListView;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserSession;
import unnamed.OrdersPaidHandler;
import unnamed.OrdersPaidActionListener;
import unnamed.OrderListRequest;
import unnamed.OrderListCallback;
import unnamed.HttpHelper;
import unnamed.OrderRefreshListener;
import unnamed.ListItemController;
import unnamed.ListSelectionListener;
import unnamed.Pageable;

public class OrdersPaid extends Fragment implements AdapterView.OnItemClickListener,OrderListCallback,OrderRefreshListener,Pageable{

	private XListView 				listView;
	private OrdersAdapter			adapter;
	private ArrayList orders;
	private MyProgressDialog progressDialog;
	private String message = "";
	/**
	 * Cleared only once a load has actually started, so resumes while autoLoad is false leave the
	 * first load pending.
	 */
	private boolean firstResume = true;
	private Handler handler = new OrdersPaidHandler(this);
	public static boolean	autoLoad = false;
	/**
	 * Package-private and created together with the fragment; initView passes it to the touch
	 * controller.
	 */
	ListSelectionListener callback = new OrdersPaidActionListener(this);


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_order_list, null);
		initView(root);
		return root;
	}

	/**
	 * Needs the inflated root, since the list is looked up inside it.
	 */
	public void initView(View view) {
		listView = (XListView) view.findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		adapter = new OrdersAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setRefreshEnabled(true);
		listView.setRefreshListener(this);
		listView.setAdapter(adapter);
		// Touch events go to the controller in addition to the item click listener set above.
		listView.setOnTouchListener(new ListItemController(listView, callback));
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// position 0 is the list header
		if(position != 0){
			Intent intent = new Intent(getActivity(), OrdersInfoActivity.class);
			// Indexes the list from onSuccess, so the rows must have loaded. The order is passed
			// under the ordersInfos key.
			intent.putExtra("ordersInfos", (Serializable)orders.get(position - 1));
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(firstResume){
			if(autoLoad){
				// The dialog is created only here, so getProgressDialog returns null before the
				// first auto load.
				progressDialog = MyProgressDialog.show(getActivity());
				progressDialog.show();
				loadOrders();
				firstResume = false;
			}
		}
	}

	private void loadOrders() {
		OrderListRequest request = new OrderListRequest().setCallback(this);
		request.setEndDate(UserSession.buildSignedToken(""));
		request.setUserId(UserSession.padWithSpaces(UserSession.ensureInstance().getUserId()));
		JSONObject params = UserSession.buildRequestParams(getActivity());

		try {
			params.put("messageid", "102003");
			params.put("user_id", UserSession.ensureInstance().getUserId());
			params.put("query_flag", 0);
			// These two values are the only parameters that differ from MeToOther's request.
			params.put("cert_status", "12");
			params.put("cert_type", "1002");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setBeginDate(params.toString());

		HttpHelper helper = new HttpHelper();
		helper.send(request, 1);
	}

	@Override
	public void onRefresh() {
		// A refresh reruns the whole query; onLoadMore does nothing.
		loadOrders();
	}

	@Override
	public void onLoadMore() {
	}



	@Override
	public void onError(String message) {
		this.message = message;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onSuccess(ArrayList orders) {
		// Unlike MeToOther, the list is not sorted, so it keeps the order it arrived in.
		this.orders = orders;
		handler.sendEmptyMessage(0);
	}

	public static MyProgressDialog getProgressDialog(OrdersPaid activity) {
		return activity.progressDialog;
	}

	public static XListView getListView(OrdersPaid activity) {
		return activity.listView;
	}

	public static ArrayList getOrders(OrdersPaid activity) {
		return activity.orders;
	}

	public static OrdersAdapter getAdapter(OrdersPaid activity) {
		return activity.adapter;
	}

	public static String getMessage(OrdersPaid activity) {
		return activity.message;
	}





}
