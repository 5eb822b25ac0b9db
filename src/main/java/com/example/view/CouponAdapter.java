package com.example.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.cache.ImageLoader;
import com.example.model.CouponInfo;
import com.example.piccclub.R;

import java.util.ArrayList;

import unnamed.CouponClickCallback;
import unnamed.CouponClickListener;
import unnamed.CouponItemHolder;
import unnamed.UserSession;

/**
 * 店铺的优惠券列表：名称、说明、售价和图片，点击一行交给 CouponClickCallback。
 */
public class CouponAdapter extends BaseAdapter {

	private Context context;
	private ArrayList coupons;
	private ImageLoader imageLoader;
	private CouponClickCallback clickListener;

	public CouponAdapter(Context context) {
		this.context = context;
		this.imageLoader = new ImageLoader(context);
	}

	public static CouponClickCallback getCouponClickCallback(CouponAdapter adapter) {
		return adapter.clickListener;
	}

	public void setClickListener(CouponClickCallback clickListener) {
		this.clickListener = clickListener;
	}

	public void setData(ArrayList coupons) {
		this.coupons = coupons;
	}

	@Override
	public int getCount() {
		return coupons != null ? coupons.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CouponItemHolder holder;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.store_coupon_item, null);
			holder = CouponItemHolder.bind(view);
			view.setTag(holder);
		} else {
			holder = (CouponItemHolder) view.getTag();
		}
		CouponInfo coupon = (CouponInfo) coupons.get(position);
		CouponItemHolder.getTitle(holder).setText(coupon.getContent_name());
		CouponItemHolder.getSubtitle(holder).setText(coupon.getContent_coment());
		CouponItemHolder.getLabel(holder).setText("￥" + UserSession.formatCents(coupon.getSale_amt()));
		CouponItemHolder.getImage(holder).setImageResource(R.drawable.bg_coupon_placholder);
		imageLoader.display("http://www.coupon-server.example/igateway" + coupon.getImage_path(),
				CouponItemHolder.getImage(holder), false, false, false);
		CouponItemHolder.getDivider(holder).setVisibility(
				position == getCount() - 1 ? View.GONE : View.VISIBLE);
		view.setOnClickListener(new CouponClickListener(this, position));
		return view;
	}
}
