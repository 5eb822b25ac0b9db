/*
 * Lays out a discover page with a top banner and four image tiles, each tile opening a different
 * screen. initViews uses ViewUtils to size the banner area from a drawable and each tile from its
 * own number pair and drawable. It then makes this activity the click listener for all four tiles,
 * and onClick picks the destination by view id.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.example.piccclub.R;

import unnamed.ViewUtils;

public class NewDiscoverActivity extends Activity implements OnClickListener {

	private void initViews() {
		// ViewUtils sets the size of rl_top using the icon_discover_bg drawable.
		ViewUtils.setHeightByAspect(
				NewDiscoverActivity.this, R.drawable.icon_discover_bg, findViewById(R.id.rl_top));
		ImageView img1 = (ImageView) findViewById(R.id.img1);
		ImageView img2 = (ImageView) findViewById(R.id.img2);
		ImageView img3 = (ImageView) findViewById(R.id.img3);
		ImageView img4 = (ImageView) findViewById(R.id.img4);

		// Each tile gets its own pair of numbers and its own drawable; the four calls are
		// independent of each other.
		ViewUtils.setFixedSize(NewDiscoverActivity.this, 340, 680, img1, R.drawable.icon_discover1);
		ViewUtils.setFixedSize(NewDiscoverActivity.this, 340, 320, img2, R.drawable.icon_discover2);
		ViewUtils.setFixedSize(NewDiscoverActivity.this, 350, 370, img3, R.drawable.icon_discover3);
		ViewUtils.setFixedSize(NewDiscoverActivity.this, 350, 630, img4, R.drawable.icon_discover4);

		img1.setOnClickListener(this);
		img2.setOnClickListener(this);
		img3.setOnClickListener(this);
		img4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// img1 opens ShoppingActivity with a title extra. img2 and img3 both open
		// BrandInfoActivity and differ only in activityType, "1" versus "2". img4 opens
		// TravelActivity with no extras, and any other id is ignored.
		switch (v.getId()) {
		case R.id.img1:
			Intent intent1 = new Intent(this, ShoppingActivity.class);
			intent1.putExtra("title", "附近商家");
			startActivity(intent1);
			break;
		case R.id.img2:
			Intent intent2 = new Intent(this, BrandInfoActivity.class);
			intent2.putExtra("activityType", "1");
			startActivity(intent2);
			break;
		case R.id.img3:
			Intent intent3 = new Intent(this, BrandInfoActivity.class);
			intent3.putExtra("activityType", "2");
			startActivity(intent3);
			break;
		case R.id.img4:
			Intent intent4 = new Intent(this,TravelActivity.class);
			startActivity(intent4);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_discover);
		initViews();
	}
}
