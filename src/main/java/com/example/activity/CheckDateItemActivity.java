package com.example.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

import unnamed.CheckDateClickListener;
import unnamed.CheckDateHandler;
import unnamed.CheckDateSetListener;

/**
 * 年检日期：点“选择日期”弹出日期框（dialog 1），选定的日期显示为yyyy-MM-dd。
 */
public class CheckDateItemActivity extends Activity implements View.OnClickListener {
	public Handler handler = new CheckDateHandler(this);
	private Button pickDateButton;
	private TextView dateText;
	private int year;
	/** Zero-based, like DatePickerDialog. */
	private int month;
	private int day;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_date_item);
		((TextView) findViewById(R.id.header_title)).setText("年检日期");
		findViewById(R.id.back_btn).setOnClickListener(this);
		dateText = (TextView) findViewById(R.id.check_date_text);
		pickDateButton = (Button) findViewById(R.id.check_date_button);
		pickDateButton.setOnClickListener(new CheckDateClickListener(this));
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		refreshDate();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 1) {
			return new DatePickerDialog(this, new CheckDateSetListener(this), year, month, day);
		}
		return null;
	}

	private void refreshDate() {
		dateText.setText(String.format("年检日期：%d-%02d-%02d", year, month + 1, day));
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	public static Button getPickDateButton(CheckDateItemActivity activity) {
		return activity.pickDateButton;
	}

	public static void setYear(CheckDateItemActivity activity, int year) {
		activity.year = year;
	}

	public static void setMonth(CheckDateItemActivity activity, int month) {
		activity.month = month;
	}

	public static void setDay(CheckDateItemActivity activity, int day) {
		activity.day = day;
	}

	public static void refreshDate(CheckDateItemActivity activity) {
		activity.refreshDate();
	}
}
