/*
 * Shows three card lists (usable, used, expired) as pager tabs. The header text comes from the
 * "title_name" extra. Switching to the second or third tab sets that fragment's static autoLoad
 * flag and calls its onResume directly when the fragment is attached. onDestroy clears those flags
 * and the session page number.
 */
package com.example.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.example.fragment.MyExpiredCard;
import com.example.fragment.MyUsedCard;
import com.example.fragment.NewMyUseCard;
import com.example.view.MyViewPage;
import com.example.view.TabPageIndicator;

import java.util.ArrayList;

import unnamed.MyCardPagerAdapter;
import unnamed.UserSession;

/**
 * 我的卡券包页面
 */
public class MyCardActivity extends FragmentActivity implements OnPageChangeListener, View.OnClickListener {
	/**
	 * Positions must match TAB_TITLES, because onPageSelected indexes this list by page position.
	 */
	private ArrayList fragments = new ArrayList();
	private static final String[] TAB_TITLES = {"可使用", "已使用","已过期"};
	private void initViews() {
        String titleName = getIntent().getStringExtra("title_name");
        
		//标题栏
		View titleLayout = findViewById(R.id.my_card_title);
		((TextView) titleLayout.findViewById(R.id.header_title)).setText(titleName);
		((TextView) titleLayout.findViewById(R.id.back_btn)).setOnClickListener(this);
		
        //构造适配器
        fragments.add(new NewMyUseCard());
        fragments.add(new MyUsedCard());
		fragments.add(new MyExpiredCard());
		MyCardPagerAdapter adapter = new MyCardPagerAdapter(this, getSupportFragmentManager());
		
        //初始化ViewPager并设置适配器
        MyViewPage mPager = (MyViewPage)findViewById(R.id.pager);
        mPager.setScrollable(true); 	//滑动
        mPager.setAdapter(adapter);
        // With three pages and a limit of 2, every page is kept alive once created, so tabs that
        // were visited stay attached.
        mPager.setOffscreenPageLimit(2);
        
        //初始化Indicator并设置ViewPager
        TabPageIndicator mIndicator = (TabPageIndicator)findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        mIndicator.setOnPageChangeListener(this);
        
	}


	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back_btn: {
			finish();
			break;
		}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_card);
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.my_card, menu);
		// The menu is inflated, but returning false keeps it from being shown.
		return false;
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int position) {
		// Tab 0 triggers no reload.
		switch (position) {
			case 1:
				 if(((Fragment)fragments.get(position)).isAdded()) {
					 // The flag is set before onResume so the fragment sees it during that call.
					 MyUsedCard.autoLoad = true;
					 ((Fragment)fragments.get(position)).onResume();
				 }
				break;
			case 2:
				 if(((Fragment)fragments.get(position)).isAdded()) {
					 MyExpiredCard.autoLoad = true;
					 ((Fragment)fragments.get(position)).onResume();
				 }
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the shared page number and both flags, so the next visit starts from a fresh
		// state.
		UserSession.ensureInstance().setPageNum(0);
		MyUsedCard.autoLoad = false;
		MyExpiredCard.autoLoad = false;
	}

public static ArrayList getFragments(MyCardActivity activity) {
	return activity.fragments;
}

public static String[] getTabTitles() {
	return TAB_TITLES;
}
}
