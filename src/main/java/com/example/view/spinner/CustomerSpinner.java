package com.example.view.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import unnamed.DateSpinnerListener;
import unnamed.SpinnerSelectListener;

/**
 * List spinner that tells the chosen position to a SpinnerSelectListener (the car type of the
 * move-car screen) or to a DateSpinnerListener (the date of the wash screen).
 */
public class CustomerSpinner extends ListSpinner {
	private SpinnerSelectListener onSelectListener;
	private DateSpinnerListener selectListener;

	public CustomerSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSelectListener(SpinnerSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	public void setSelectListener(DateSpinnerListener selectListener) {
		this.selectListener = selectListener;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		if (onSelectListener != null) {
			onSelectListener.onItemSelected(position);
		}
		if (selectListener != null) {
			selectListener.onDateSelected(position);
		}
	}
}
