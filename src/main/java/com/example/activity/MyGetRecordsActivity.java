/*
 * Hosts a two-tab pager of gift records, with OtherToMe on tab 0 and MeToOther on tab 1, under a
 * header whose left text closes the screen. initViews fills the fragments list before it creates
 * the pager adapter. It then links a TabPageIndicator to the pager and registers this activity for
 * page changes. Selecting tab 1 sets the static MeToOther.shouldLoad flag and re-runs that
 * fragment's onResume, and onDestroy clears the flag again.
 */
package com.example.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.example.fragment.MeToOther;
import com.example.fragment.OtherToMe;
import com.example.piccclub.R;
import com.example.view.MyViewPage;
import com.example.view.TabPageIndicator;

import java.util.ArrayList;

import unnamed.MyGetRecordsPagerAdapter;

public class MyGetRecordsActivity extends FragmentActivity implements OnPageChangeListener,
		OnClickListener {

	private MyViewPage viewPager;
	private static final String[] titles = { "别人送我", "我送别人" };
	/**
	 * Order matters: index 0 and index 1 must line up with the titles array and with the page
	 * number checked in onPageSelected.
	 */
	private ArrayList fragments = new ArrayList();

	/**
	 * Static accessors expose the fragment list of a given activity, and the shared tab titles, to
	 * code outside this class.
	 */
	public static ArrayList getFragments(MyGetRecordsActivity activity) {
		return activity.fragments;
	}

	public static String[] getTitles() {
		return titles;
	}

	public void initViews() {
		View include = (View) findViewById(R.id.include_header);
		TextView txtCenter = (TextView) include.findViewById(R.id.txt_center);
		txtCenter.setText("赠送记录");
		TextView txtBack = (TextView) include.findViewById(R.id.txt_left);
		txtBack.setOnClickListener(this);
		viewPager = (MyViewPage) findViewById(R.id.viewPager);
		// Both fragments are added before the adapter is set on the pager, so the list is complete
		// when the pager first asks for pages.
		fragments.add(new OtherToMe());
		fragments.add(new MeToOther());
		MyGetRecordsPagerAdapter adapter = new MyGetRecordsPagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setScrollable(true);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		// Page changes reach this activity through the indicator it is registered on, not through
		// the pager directly.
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
		setContentView(R.layout.activity_my_get_records);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static flag here keeps a later visit to this screen from starting with the
		// value this visit left behind.
		MeToOther.shouldLoad = false;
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
			// The fragment's onResume is called by hand only when the fragment is already
			// attached. shouldLoad is set first, so that call sees it as true. Page 0 needs no
			// action here.
			if (((Fragment) fragments.get(arg0)).isAdded()) {
				MeToOther.shouldLoad = true;
				((Fragment) fragments.get(arg0)).onResume();
			}
			break;

		default:
			break;
		}
	}
}
