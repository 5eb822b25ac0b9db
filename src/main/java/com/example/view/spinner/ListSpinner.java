package com.example.view.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * Spinner over a list of texts whose list is a dialog. While disabled, a click on it opens
 * nothing; showPopup opens the list all the same. Subclasses pass the chosen position on.
 */
abstract class ListSpinner extends Spinner implements AdapterView.OnItemSelectedListener {

	ListSpinner(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.spinnerStyle, MODE_DIALOG);
		setOnItemSelectedListener(this);
	}

	public void setItems(String[] items) {
		setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, items));
	}

	@Override
	public boolean performClick() {
		return isEnabled() && super.performClick();
	}

	public void showPopup() {
		super.performClick();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
