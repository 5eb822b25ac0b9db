/*
 * A page indicator is a ViewPager page-change listener type that adds no methods of its own.
 */
package com.example.view;

import android.support.v4.view.ViewPager;

public abstract interface PageIndicator extends ViewPager.OnPageChangeListener {
}
