package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.cache.ImageLoader;
import com.example.model.CouponInfo;
import com.example.view.MyProgressDialog;

import unnamed.CouponItemHolder;
import unnamed.UserSession;

/**
 * One coupon or promotion, as the caller hands it over in "couponInfo": picture, name, price and
 * description; it opens the coupon's rich-text detail and the order for it.
 */
public class CouponItemActivity extends Activity implements View.OnClickListener {
	// what CouponItemHandler shows: nothing in the code sends it a result yet
	private MyProgressDialog progressDialog;
	private String resultMessage;
	private CouponInfo coupon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_item);
		((TextView) findViewById(R.id.header_title)).setText("优惠详情");
		findViewById(R.id.header_return).setOnClickListener(this);
		findViewById(R.id.coupon_item_detail).setOnClickListener(this);
		findViewById(R.id.coupon_item_buy).setOnClickListener(this);

		coupon = (CouponInfo) getIntent().getSerializableExtra("couponInfo");
		CouponItemHolder holder = CouponItemHolder.bind(findViewById(R.id.coupon_item));
		new ImageLoader(this).display("http://www.coupon-server.example/igateway"
				+ coupon.getImage_path(), CouponItemHolder.getImage(holder), false, false, false);
		CouponItemHolder.getTitle(holder).setText(coupon.getContent_name());
		CouponItemHolder.getLabel(holder).setText("￥" + UserSession.formatCents((long) coupon.getSale_amt()));
		CouponItemHolder.getSubtitle(holder).setText(coupon.getContent_coment());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.coupon_item_detail:
			startActivity(new Intent(this, ImageDetailsActivity.class).putExtra("couponInfo", coupon));
			break;
		case R.id.coupon_item_buy:
			startActivity(new Intent(this, SubmitOrderActivity.class).putExtra("couponInfo", coupon));
			break;
		default:
			finish();
			break;
		}
	}

	public static MyProgressDialog getProgressDialog(CouponItemActivity activity) {
		return activity.progressDialog;
	}

	public static String getResultMessage(CouponItemActivity activity) {
		return activity.resultMessage;
	}
}
