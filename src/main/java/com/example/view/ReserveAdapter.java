/*
 * Shows reservations in reserve_list_item rows. Every row gets the shop name and request info,
 * plus a layout for status 0 (waiting) or for status 1 or 2 (accepted).
 */
package com.example.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.R;
import com.example.model.ReserveInfo;

import java.util.ArrayList;

import unnamed.InfoHolder;
import unnamed.UserSession;

public class ReserveAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty, and a null from setData still counts as 0 rows.
	 */
	private ArrayList items = new ArrayList();
	public ReserveAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public void setData(ArrayList items){
		this.items = items;
	}

	@Override
	public int getCount() {
		return items!=null?items.size():0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		InfoHolder holder;
		if(convertView==null){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.reserve_list_item, null);
			holder = InfoHolder.bind(convertView);
			convertView.setTag(holder);
		}else{
			holder = (InfoHolder) convertView.getTag();
		}

		// The footer is hidden and the time view shown before the branches, because a recycled row
		// may still carry the accepted layout from an earlier bind.
		ReserveInfo list = (ReserveInfo) items.get(position);
		InfoHolder.getTitleView(holder).setText(list.getShop_name());
		InfoHolder.getFooterLayout(holder).setVisibility(View.GONE);
		InfoHolder.getTimeView(holder).setVisibility(View.VISIBLE);
		//status 0-等待受理 1-预约成功
		if(list.getStatus()==0){
			// Waiting rows show the requester in the time view and the registration time as the
			// subtitle.
			InfoHolder.getPriceView(holder).setText("等待受理...");
			InfoHolder.getTimeView(holder).setText(list.getReq_person());
			InfoHolder.getSubtitleView(holder).setText(UserSession.formatDateTime(list.getReg_time()));
		}else if(list.getStatus()==1){
			// Statuses 1 and 2 render the same way: the footer with the response info is shown,
			// the time view is hidden but still takes space, and the response time becomes the
			// subtitle.
			InfoHolder.getPriceView(holder).setText("预约成功");
			InfoHolder.getFooterLayout(holder).setVisibility(View.VISIBLE);
			InfoHolder.getRemarkView(holder).setText(list.getRsp_info());
			InfoHolder.getTimeView(holder).setVisibility(View.INVISIBLE);
			InfoHolder.getSubtitleView(holder).setText(UserSession.formatDateTime(list.getRsp_time()));
		}else if(list.getStatus()==2){
			InfoHolder.getPriceView(holder).setText("预约成功");
			InfoHolder.getFooterLayout(holder).setVisibility(View.VISIBLE);
			InfoHolder.getRemarkView(holder).setText(list.getRsp_info());
			InfoHolder.getTimeView(holder).setVisibility(View.INVISIBLE);
			InfoHolder.getSubtitleView(holder).setText(UserSession.formatDateTime(list.getRsp_time()));
		}
		// Any other status skips all three branches, so price, subtitle and remark keep whatever
		// the recycled row showed before; only the name is set on every row.
		InfoHolder.getNameView(holder).setText(list.getReq_info());
		return convertView;
	}

}
