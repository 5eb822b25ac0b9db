package com.example.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.PageIdleListener;
import unnamed.PagerClickListener;

/**
 * 广告页适配器：每页一个 View，点击一页时把它的位置交给监听。
 */
public class ViewPagerAdapter extends PagerAdapter {
	private ArrayList views;
	public PageIdleListener clickListener;

	public ViewPagerAdapter(ArrayList views) {
		this.views = views;
	}

	public void setClickListener(PageIdleListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) views.get(position);
		view.setOnClickListener(new PagerClickListener(this, position));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
