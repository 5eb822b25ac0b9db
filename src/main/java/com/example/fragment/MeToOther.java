/*
 * Shows a pull-to-refresh list of the session user's orders and opens a detail screen for a tapped
 * order. Each load builds a request from session data plus a JSON parameter object and sends it
 * through HttpHelper. The outcome comes back through the OrderListCallback methods, which store
 * the sorted list or the error text and then post message 0 or 1 to the handler. The static
 * accessors give code that holds only the fragment instance read access to its private state. The
 * first load waits for a resume while the static shouldLoad flag is true.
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
import com.example.activity.GetDetailActivity;
import com.example.model.OrdersInfo;
import com.example.view.MyProgressDialog;
import com.example.view.XListView;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserSession;
import unnamed.MeToOtherHandler;
import unnamed.OrderListCallback;
import unnamed.OrderListRequest;
import unnamed.HttpHelper;
import unnamed.OrdersAdapter2;
import unnamed.Pageable;

public class MeToOther extends Fragment implements AdapterView.OnItemClickListener,OrderListCallback,Pageable {
    private XListView listView;
    private ArrayList orders;
    private OrdersAdapter2 adapter;
    private MyProgressDialog progressDialog;
    private String message;
    /**
     * Stays true until a resume finds shouldLoad set, so a resume while shouldLoad is false leaves
     * the first load pending for a later resume.
     */
    private boolean firstResume = true;
    private Handler handler = new MeToOtherHandler(this);
    /**
     * Static, so every instance of this fragment shares one value.
     */
    public static boolean shouldLoad = false;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_record_list,null);
		initView(root);
		return root;
	}
	
	
	private void initView(View root) {
		progressDialog = MyProgressDialog.show(getActivity());
		listView = (XListView) root.findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		listView.setRefreshEnabled(true);
		listView.setRefreshListener(this);
		adapter = new OrdersAdapter2(getActivity(), true);
		listView.setAdapter(adapter);
	}
	
	

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
		// position 0 is the list header
		if(position != 0){
			// Indexes the list kept by onSuccess, so a row can only be opened after a load has
			// succeeded.
			OrdersInfo ordersInfo = (OrdersInfo) orders.get(position - 1);
			Intent intent = new Intent(getActivity(), GetDetailActivity.class);
			intent.putExtra("ordersInfo", ordersInfo);
			intent.putExtra("isToMe", false);
			startActivity(intent);
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(firstResume){
			if(shouldLoad){
				progressDialog.show();
				loadOrders();
				firstResume = false;
			}
		}
		
	}
	
	
	private void loadOrders() {
		OrderListRequest request = new OrderListRequest().setCallback(this);
		// The signed token goes through setEndDate and the space-padded user id through setUserId.
		// The JSON parameters are attached afterwards with setBeginDate.
		request.setEndDate(UserSession.buildSignedToken(""));
		request.setUserId(UserSession.padWithSpaces(UserSession.ensureInstance().getUserId()));
		JSONObject params = UserSession.buildRequestParams(getActivity());
		try {
			params.put("messageid", "102003");
			params.put("user_id", UserSession.ensureInstance().getUserId());
			params.put("query_flag", 0);
			params.put("cert_status", "99");
			params.put("cert_type", "1003");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setBeginDate(params.toString());
		HttpHelper helper = new HttpHelper();
		helper.send(request, 1);
	}

	@Override
	public void onRefresh() {
		// A refresh reruns the same full query. No paging state is kept, and onLoadMore does
		// nothing.
		loadOrders();

	}

	@Override
	public void onLoadMore() {

	}


	@Override
	public void onError(String message) {
		// Stored before message 1 is posted, so getMessage already returns this text when the
		// handler runs.
		this.message = message;
		handler.sendEmptyMessage(1);

	}


	@Override
	public void onSuccess(ArrayList orders) {
		// Sorts in place by natural ordering, so the elements must be Comparable. The stored list,
		// and the one signalled by message 0, is the sorted one.
		Collections.sort(orders);
		this.orders = orders;
		handler.sendEmptyMessage(0);

	}




	public static MyProgressDialog getProgressDialog(MeToOther activity) {
		return activity.progressDialog;
	}




	public static XListView getListView(MeToOther activity) {
		return activity.listView;
	}




	public static ArrayList getOrders(MeToOther activity) {
		return activity.orders;
	}




	public static OrdersAdapter2 getAdapter(MeToOther activity) {
		return activity.adapter;
	}




	public static String getMessage(MeToOther activity) {
		return activity.message;
	}

}
