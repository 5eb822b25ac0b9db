package com.example.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.example.fragment.AgencyFragment;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.TouchEventListener;

/**
 * CHE优惠套餐: hosts AgencyFragment. activityType "2" (Discover) lists the N004 coupons through the
 * fragment's alternate mode; "0" (Home) and "1" (Discover) list the free N001 coupons.
 */
public class BrandInfoActivity extends FragmentActivity {

	private ArrayList touchListeners = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AgencyFragment fragment = new AgencyFragment();
		fragment.setAlternateMode("2".equals(getIntent().getStringExtra("activityType")));
		getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, fragment).commit();
	}

	public void addTouchListener(TouchEventListener listener) {
		touchListeners.add(listener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every listener sees each touch before normal dispatch.
		for (Iterator it = touchListeners.iterator(); it.hasNext();) {
			((TouchEventListener) it.next()).handleTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}
}
