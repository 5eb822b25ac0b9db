/*
 * Shows the food screen with a titled header, two images scaled to fit their width and a buy
 * button. Tapping buy marks the shared UserSession instance active and closes the screen; the back
 * button only closes it.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.UserSession;

public class FootActivity extends Activity implements View.OnClickListener {

	/**
	 * *******************************************************
	 * @category 初始化控件
	 *********************************************************
	 */
	private void initViews() {

		// 返回键
		View v = findViewById(R.id.header);
		// The title and back button are looked up inside the included header view, so their ids
		// resolve within that layout rather than the whole screen.
		TextView header = (TextView) v.findViewById(R.id.header_title_txt);
		View backKey = v.findViewById(R.id.back_button);
		header.setText("美食");
		backKey.setOnClickListener(this);

		ImageView give = (ImageView) findViewById(R.id.give);
		// Both images get the same againnow drawable, scaled through UserSession.setImageFitWidth.
		UserSession.setImageFitWidth(give, getResources().getDrawable(
				R.drawable.againnow));
		ImageView get = (ImageView) findViewById(R.id.get);
		UserSession.setImageFitWidth(get, getResources().getDrawable(
				R.drawable.againnow));
		Button buy = (Button) findViewById(R.id.buy);
		buy.setOnClickListener(this);
	}

	/**
	 * *******************************************************
	 * @category 重写onClick
	 *********************************************************
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.buy:
			UserSession.ensureInstance().setActive(true);
			finish();
			break;
		case R.id.back_button:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * *******************************************************
	 * @category 重写onCreate
	 *********************************************************
	 */
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_foot);

		initViews();

	}
}
