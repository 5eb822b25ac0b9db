/*
 * Hosts a two-tab pager of orders, with OrdersUnpaid on tab 0 and OrdersPaid on tab 1, under a
 * header whose left text closes the screen. initViews fills the fragments list and creates the
 * pager adapter. It then wires a TabPageIndicator to the pager, with this activity as the
 * page-change listener. Selecting tab 1 sets the static OrdersPaid.autoLoad flag and re-runs that
 * fragment's onResume, and onDestroy clears the flag.
 */
package com.example.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.example.fragment.OrdersPaid;
import com.example.fragment.OrdersUnpaid;
import com.example.piccclub.R;
import com.example.view.MyViewPage;
import com.example.view.TabPageIndicator;

import java.util.ArrayList;

import unnamed.MyOrdersPagerAdapter;

public class MyOrdersActivity extends FragmentActivity implements OnPageChangeListener,
		OnClickListener {

	private static final String[] titles = { "未付款", "已付款" };
	/**
	 * Index order must match the titles array and the page number tested in onPageSelected.
	 */
	private ArrayList fragments = new ArrayList();

	public static ArrayList getFragments(MyOrdersActivity activity) {
		return activity.fragments;
	}

	public static String[] getTitles() {
		return titles;
	}

	private void initViews() {
		
		View include = (View) findViewById(R.id.include_headler_orders);
		TextView txtCenter = (TextView) include.findViewById(R.id.txt_center);
		TextView txtBack = (TextView) include.findViewById(R.id.txt_left);
		txtCenter.setText("我的订单");
		txtBack.setOnClickListener(this);

		// Both fragments are added before the adapter is built, so the pager sees both pages once
		// the adapter is attached.
		fragments.add(new OrdersUnpaid());
		fragments.add(new OrdersPaid());
		MyOrdersPagerAdapter adapter = new MyOrdersPagerAdapter(this,
				getSupportFragmentManager());
		MyViewPage viewPager = (MyViewPage) findViewById(R.id.viewPager_orders);
		viewPager.setScrollable(true);
		viewPager.setAdapter(adapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(this);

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
		setContentView(R.layout.activity_my_orders);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static flag so a later visit does not start with the value this visit left.
		OrdersPaid.autoLoad = false;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		switch (arg0) {
		case 1:
			// Only an attached fragment gets the manual onResume call. autoLoad is set first, so
			// that call sees true. Page 0 needs no action here.
			if (((Fragment) fragments.get(arg0)).isAdded()) {
				OrdersPaid.autoLoad = true;
				((Fragment) fragments.get(arg0)).onResume();
			}
			break;

		default:
			break;
		}
	}
}
