/*
 * Pages through a list of fragments in a ViewPager and logs each page event; when a page is
 * selected and its fragment is added, it calls that fragment's onResume directly.
 */
package com.example.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BrandInfoAdapter extends FragmentPagerAdapter implements
		ViewPager.OnPageChangeListener {
	/**
	 * Holds the pages in order; getCount and getItem read it by position.
	 */
	private List fragments = new ArrayList();

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		Log.e("arg0", String.valueOf(arg0));
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		Log.e("arg0", String.valueOf(arg0));
	}

	@Override
	public void onPageSelected(int i) {
		Log.e("i", String.valueOf(i));
		if (((Fragment) fragments.get(i)).isAdded()) {
			((Fragment) fragments.get(i)).onResume();
		}
	}

	protected BrandInfoAdapter() {
		super(null);
	}
}
