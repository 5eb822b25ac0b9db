/*
 * A ViewPager whose paging can be switched off, and which lets its children keep touches that move
 * downward.
 */
package com.example.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPage extends ViewPager {

	private boolean scrollable = true;
	float downY = 0;
	boolean touchable = true;

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public MyViewPage(Context context) {
		super(context);
	}

	public MyViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
		}

		if (this.scrollable) {
			// Once the finger is more than 50 pixels below where it went down, the pager stops
			// intercepting. For example, with downY at 200, a move to y 260 passes 250 and returns
			// false.
			if (event.getY() > downY + 50) {
				return false;
			}
			return super.onInterceptTouchEvent(event);
		}
		// With scrolling off this returns false, so the pager neither intercepts nor handles the
		// touch.
		return scrollable;
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (this.scrollable) {
			return super.onTouchEvent(event);
		}
		return scrollable;
	}

	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
}
