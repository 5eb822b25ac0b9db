package com.example.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * One page for each fragment of the list, in the list's order.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
	private ArrayList fragments;

	public FragmentViewPagerAdapter(FragmentManager fragmentManager,
			ViewPager viewPager, ArrayList fragments) {
		super(fragmentManager);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}
}
