package com.example.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.model.WashRecordInfo;

import java.util.ArrayList;

import unnamed.UserSession;

/**
 * Binds WashRecordInfo rows of the wash order history. Style "1" is the basic package, "4" the
 * normal wash; pay type "yrpay" is a wash coupon, "rmb" cash.
 */
public class WashRecordAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items = new ArrayList();

	public WashRecordAdapter(Context context) {
		this.context = context;
	}

	public void setData(ArrayList items) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.wash_record_item, null);
		}
		WashRecordInfo record = (WashRecordInfo) items.get(position);
		((TextView) convertView.findViewById(R.id.car_number)).setText(record.getCar_number());
		((TextView) convertView.findViewById(R.id.status)).setText(record.getOrder_status());
		((TextView) convertView.findViewById(R.id.addr_txt)).setText(record.getAddress_ofen() + " " + record.getAddress_attach());
		((TextView) convertView.findViewById(R.id.date_txt)).setText("取车时间：" + record.getGet_car_date() + " " + record.getGet_car_time());
		((TextView) convertView.findViewById(R.id.type)).setText(("1".equals(record.getStyle()) ? "基础礼包" : "普通洗")
				+ ("yrpay".equals(record.getPay_type()) ? " 洗车券支付" : " 现金支付"));
		((TextView) convertView.findViewById(R.id.time)).setText("下单时间：" + UserSession.formatDateTime(record.getTrans_time()));
		return convertView;
	}
}
