/*
 * Shows a screen with an empty-titled header and a main image. The header's back button is the
 * only registered control, and it closes the activity.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class GiftShopActivity extends Activity implements View.OnClickListener{
	
	private ImageView mImageView;
	
	/**
	 * *******************************************************
	 * @category 初始化控件
	 *********************************************************
	 */
	private void initViews(){
		//返回键
		View v = findViewById(R.id.header);
		TextView header = (TextView)v.findViewById(R.id.header_title_txt);
		View backKey = v.findViewById(R.id.back_button);
		// The title is set to an empty string, so the header shows no text.
		header.setText("");
		backKey.setOnClickListener(this);
		
		mImageView = (ImageView) findViewById(R.id.main_img);
	}
	
	/**
	 * *******************************************************
	 * @category 重写onClick
	 *********************************************************
	 */
	@Override
	public void onClick(View v) {
		// Any other view id falls to default and does nothing; only the header back button is
		// registered.
		switch (v.getId()) {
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
		setContentView(R.layout.activity_gift_shop);
		initViews();
	}

}
