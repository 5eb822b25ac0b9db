/*
 * Scroll view that leaves a gesture to its children while the gesture's summed horizontal movement
 * is at least its summed vertical movement, and otherwise defers to normal ScrollView
 * interception.
 */
package com.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView {

	 private float lastX;
	 private float lastY;
	 private float totalDy;
	 private float totalDx;

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		//获取触摸事件 
        float curX ;
        float curY ;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDy = 0;
			totalDx = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			Log.e("ACTION_MOVE", "ACTION_MOVE");
			// 获取当前的X坐标与Y坐标 
             curX = ev.getX();
             curY = ev.getY();
			// 根据X与Y轴上的移动距离来判断用户操作 
			totalDx += Math.abs(curX - lastX);
			totalDy += Math.abs(curY - lastY);
			// 更新xy坐标
			lastX = curX;
			lastY = curY;
			// 横向移动不小于纵向移动时不拦截
			if (totalDx >= totalDy)
				return false;
			break;
		default:
			break;
		} 
		return super.onInterceptTouchEvent(ev);
	}
}
