package com.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import unnamed.CustomListRefreshListener;
import unnamed.OrderRefreshListener;

/**
 * XListView for owners with one reload and no paging: a pull and a load at the footer both call
 * the listener's onRefresh, and hideLoading ends either.
 */
public class CustomListView extends XListView {

	public CustomListView(Context context) {
		super(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public void setRefreshListener(OrderRefreshListener listener) {
		setRefreshListener(new CustomListRefreshListener(listener));
	}

	public void hideLoading() {
		stopRefresh();
	}

}
