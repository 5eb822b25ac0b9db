/*
 * Stand-in for ViewFlow of the android-viewflow library (org.taptwo.android.widget), which no
 * package registry serves. Only the members the app calls: a view that shows one item of an
 * Adapter at a time and pages to the next or previous item on a horizontal swipe.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ViewFlow extends FrameLayout {
	private Adapter adapter;
	private int position;
	private float downX;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		removeAllViews();
		a(0);
	}

	/**
	 * Shows the item at the position; a position outside the adapter is ignored.
	 */
	public void a(int position) {
		if (adapter == null || position < 0 || position >= adapter.getCount()) {
			return;
		}
		this.position = position;
		View old = getChildCount() > 0 ? getChildAt(0) : null;
		View view = adapter.getView(position, old, this);
		if (view != old) {
			removeAllViews();
			addView(view);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - downX;
			if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				a(dx < 0 ? position + 1 : position - 1);
			}
		}
		return true;
	}
}
