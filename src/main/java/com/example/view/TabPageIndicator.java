package com.example.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import unnamed.IndicatorTextView;
import unnamed.TabClickListener;

/**
 * Strip of tabs bound to a ViewPager: one tab a page, titled from the adapter's page titles. A
 * click on a tab shows its page, and a page change selects its tab. Page changes are passed on to
 * the listener set with setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {
	private final LinearLayout tabLayout;
	private final View.OnClickListener tabClickListener = new TabClickListener(this);
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int maxTabWidth;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public static int getMaxTabWidth(TabPageIndicator indicator) {
		return indicator.maxTabWidth;
	}

	public static ViewPager getViewPager(TabPageIndicator indicator) {
		return indicator.viewPager;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Tabs share the strip: none is wider than an equal share of it, and with a known width
		// the tabs are stretched to fill it. Without a known width there is no cap.
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int count = tabLayout.getChildCount();
		setFillViewport(widthMode == MeasureSpec.EXACTLY);
		if (count > 0 && widthMode != MeasureSpec.UNSPECIFIED) {
			maxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / count;
		} else {
			maxTabWidth = -1;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Builds one tab a page of the pager's adapter, so the adapter must be set first.
	 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(this);
		tabLayout.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			IndicatorTextView tab = new IndicatorTextView(this, getContext());
			// The tab keeps its page position, which the click listener reads back.
			IndicatorTextView.setPosition(tab, i);
			tab.setText(adapter.getPageTitle(i));
			tab.setFocusable(true);
			tab.setOnClickListener(tabClickListener);
			tabLayout.addView(tab, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		selectTab(pager.getCurrentItem());
		requestLayout();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			tabLayout.getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
