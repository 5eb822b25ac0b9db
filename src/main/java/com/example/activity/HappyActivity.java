/*
 * Shows a two-page ViewPager of fragments under a circle indicator, with a title bar whose back
 * button closes the screen. initViews builds the fragment list, hands it to the adapter and
 * attaches the indicator, then registers this activity as the indicator's selection and
 * page-change listener. Selecting page 1 sets the static HappyFragmentSec.visibleToUser flag and
 * re-runs that fragment's onResume, and onDestroy clears the flag again. Each touch event is
 * passed to every listener in touchListeners before normal dispatch.
 */
package com.example.activity;

import android.app.LocalActivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.R;
import com.example.fragment.HappyFragment;
import com.example.fragment.HappyFragmentSec;
import com.example.view.CirclePageIndicator;
import com.example.view.FragmentViewPagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.IndicatorSelectionListener;
import unnamed.TouchEventListener;

/**
 * 吃喝玩乐
 */
public class HappyActivity extends FragmentActivity implements IndicatorSelectionListener,OnPageChangeListener, OnClickListener{

	ImageView cursor;
	private ArrayList fragments;
	private ViewPager pager;
	private FragmentViewPagerAdapter pagerAdapter;
	private HappyFragment happyFragment;
	private HappyFragmentSec happyFragmentSec;
	private LocalActivityManager localActivityManager = null;

	int origin = 0;// 动画图片偏移量
	int currentIndex = 0;// 当前页卡编号
	private boolean isFirst = true;
	/**
	 * Each listener here is called from dispatchTouchEvent for every touch the activity receives.
	 */
	private ArrayList<TouchEventListener> touchListeners = new ArrayList<TouchEventListener>(10);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.happy_activity);
		// dispatchCreate gets the same saved state as the activity so the manager's restore
		// follows the activity's.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		// title标题
		View view = findViewById(R.id.layout_title);
		((TextView) view.findViewById(R.id.top_mid)).setText("吃喝玩乐");

		((TextView) view.findViewById(R.id.back)).setOnClickListener(this);

		pager = (ViewPager) findViewById(R.id.view_pager);
		fragments = new ArrayList<>();

		happyFragment = new HappyFragment();
		happyFragmentSec = new HappyFragmentSec();

		// List order is page order: happyFragment is page 0 and happyFragmentSec is page 1.
		fragments.add(happyFragment);
		fragments.add(happyFragmentSec);

		pagerAdapter = new FragmentViewPagerAdapter(
				getSupportFragmentManager(), pager, fragments);
		CirclePageIndicator mCirclePageIndicator = (CirclePageIndicator) findViewById(R.id.titles);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		mCirclePageIndicator.setViewPager(pager);
		mCirclePageIndicator.getBackground().setAlpha(75);
		
		// These listeners are set after setViewPager, so the indicator is already bound to the
		// pager when they are attached.
		mCirclePageIndicator.setIndicatorSelectionListener((IndicatorSelectionListener) this);
		mCirclePageIndicator.setOnPageChangeListener((OnPageChangeListener) this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	public void onPageSelected(int arg0) {
		 switch (arg0) {
			case 1:
				// The flag is set before onResume runs so the fragment sees itself as visible
				// during that call.
				HappyFragmentSec.visibleToUser = true;
				// onResume is called by hand only while the fragment is attached, because a
				// detached fragment has no host activity to work with.
				if(((Fragment) fragments.get(arg0)).isAdded()){
					((Fragment) fragments.get(arg0)).onResume();
				}
				break;
			case 2:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:// 返回
			finish();

			break;

		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Listeners only observe the event; the return value always comes from the normal dispatch
		// below.
		for (Iterator<TouchEventListener> it = touchListeners.iterator(); it.hasNext();) {
			it.next().handleTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	public void onIndicatorSelected(int whichIsSelected) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flag is static and outlives this activity, so it is reset here to stop a later
		// screen from reading it as still visible.
		HappyFragmentSec.visibleToUser = false;
	}

	/**
	 * Slides the cursor image from the offset of the previous page to the offset of the new page.
	 * For example, with currentIndex 0 and page 2 selected, the animation runs from origin to
	 * secondOffset, and currentIndex then becomes 2.
	 */
	public static class MyOnPageChangeListener implements
			OnPageChangeListener {
		HappyActivity activity;
		int firstOffset;
		int secondOffset;

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			TranslateAnimation animation = null;
			switch (arg0) {
			case 0:
				if (activity.currentIndex == 1) {
					animation = new TranslateAnimation(firstOffset, 0, 0, 0);
				} else if (activity.currentIndex == 2) {
					animation = new TranslateAnimation(secondOffset, 0, 0, 0);
				}
				break;
			case 1:
				if (activity.currentIndex == 0) {
					animation = new TranslateAnimation(activity.origin,
							firstOffset, 0, 0);
				} else if (activity.currentIndex == 2) {
					animation = new TranslateAnimation(secondOffset,
							firstOffset, 0, 0);
				}
				break;
			case 2:
				if (activity.currentIndex == 0) {
					animation = new TranslateAnimation(activity.origin,
							secondOffset, 0, 0);
				} else if (activity.currentIndex == 1) {
					animation = new TranslateAnimation(firstOffset, secondOffset,
							0, 0);
				}
				break;
			}
			// currentIndex is updated before the animation starts, so the next selection starts
			// from this page's offset.
			activity.currentIndex = arg0;
			activity.cursor.startAnimation(animation);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
}
