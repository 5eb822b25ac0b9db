package com.example.activity;

import android.os.Bundle;

/**
 * 每日优惠: the daily promotion tile of the home screen opens it without extras; it is the page
 * that is still being developed, under its own title.
 */
public class BJDBActivity extends WaitDevActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("WDTITLE", "每日优惠");
		super.onCreate(savedInstanceState);
	}
}
