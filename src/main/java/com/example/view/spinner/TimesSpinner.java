package com.example.view.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import unnamed.TimeSpinnerListener;

/**
 * List spinner of the wash screen's time slots; tells the chosen position to a
 * TimeSpinnerListener.
 */
public class TimesSpinner extends ListSpinner {
	private TimeSpinnerListener selectListener;

	public TimesSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSelectListener(TimeSpinnerListener selectListener) {
		this.selectListener = selectListener;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		if (selectListener != null) {
			selectListener.onTimeSelected(position);
		}
	}
}
