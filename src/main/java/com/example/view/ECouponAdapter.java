package com.example.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.model.ECoupon;

import java.util.ArrayList;

/**
 * Rows of the member's e代驾 coupons: name, then face value and last day.
 */
public class ECouponAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items = new ArrayList();

	public ECouponAdapter(Context context) {
		this.context = context;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_2, parent, false);
		}
		ECoupon coupon = (ECoupon) items.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(coupon.getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText("￥"
				+ coupon.getMoney() + "  有效期至" + coupon.getLimit_time());
		return convertView;
	}
}
