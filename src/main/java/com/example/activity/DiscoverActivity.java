/*
 * Shows the discover screen and turns taps on its four buttons into launches of other activities.
 * onCreate inflates the layout before initViews looks the buttons up, and onClick picks the target
 * activity by view id.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class DiscoverActivity extends Activity implements View.OnClickListener{

	
	/**
	 * Registers this activity as the click listener of all four buttons, so every tap reaches
	 * onClick; findViewById only finds them after setContentView has run in onCreate.
	 */
	private void initViews(){
		Button shangjia = (Button) findViewById(R.id.shangjia);
		shangjia.setOnClickListener(this);
		Button mscathy = (Button) findViewById(R.id.mscathy);
		mscathy.setOnClickListener(this);
		Button conetent = (Button) findViewById(R.id.conetent);
		conetent.setOnClickListener(this);
		Button discover = (Button) findViewById(R.id.discover);
		discover.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.shangjia:
			Intent intentShangjia = new Intent(DiscoverActivity.this, ShoppingActivity.class);
			intentShangjia.putExtra("title", "附近商家");
			startActivity(intentShangjia);
			break;
		case R.id.mscathy:
			Intent intentMscathy = new Intent(DiscoverActivity.this, BrandInfoActivity.class);
			// Both mscathy and conetent open BrandInfoActivity; only the activityType extra, "1"
			// here and "2" below, tells the two launches apart.
			intentMscathy.putExtra("activityType", "1");
			startActivity(intentMscathy);
			break;
		case R.id.conetent:
			Intent intentConetent = new Intent(DiscoverActivity.this, BrandInfoActivity.class);
			intentConetent.putExtra("activityType", "2");
			startActivity(intentConetent);
			break;
		case R.id.discover:
			Intent intentDiscover = new Intent(DiscoverActivity.this, TravelActivity.class);
			startActivity(intentDiscover);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discover);
		initViews();
	}
}
