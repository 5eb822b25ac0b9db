package com.example.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.TranslateAnimation;

public class HappyActivity$MyOnPageChangeListener implements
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
		// The animation runs from the cursor offset of the previous page (currentIndex) to the
		// offset of the newly selected page.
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
		// Updated only after the switch, which needs the previous page index.
		activity.currentIndex = arg0;
		activity.cursor.startAnimation(animation);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
