/*
 * Binds move records from a raw list into relo_record_item rows showing address, plate number, a
 * started or ended badge and the transaction time. setData swaps the list without notifying any
 * observer.
 */
package com.example.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.R;
import com.example.model.MoveRecordInfo;

import java.util.ArrayList;

import unnamed.HeaderHolder;
import unnamed.UserSession;
import unnamed.ViewUtils;

public class RecordAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	
	public RecordAdapter(Context context) {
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
		HeaderHolder holder;
		// A row is inflated once and its holder kept as the view's tag. Recycled rows reuse that
		// holder, so every field is set again on each bind.
		if(convertView==null){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.relo_record_item, null);
			holder = HeaderHolder.bind(convertView);
			convertView.setTag(holder);
		}else{
			holder = (HeaderHolder) convertView.getTag();
		}

		MoveRecordInfo record = (MoveRecordInfo) items.get(position);
		ViewUtils.setScaledImage(context, 93, 36, HeaderHolder.getHeaderView(holder), R.drawable.tcicon);
		ViewUtils.setScaledImage(context, 93, 36, HeaderHolder.getDividerView(holder),R.drawable.noteinfoh);
		ViewUtils.setScaledImage(context, 93, 36, HeaderHolder.getShadowView(holder), R.drawable.iconstat);
		HeaderHolder.getTitleView(holder).setText("地址："+record.getAddress_desc());
		HeaderHolder.getSubtitleView(holder).setText("车牌："+record.getCar_no());
		// A row counts as ended when its step status is odd or its step is "5". Status "3" gives 3
		// % 2 = 1, so the row is ended; status "4" at step "2" is started. parseInt throws
		// NumberFormatException on a non-numeric status, and a negative odd status leaves a
		// remainder of -1, so that row counts as started.
		if( Integer.parseInt(record.getCurrent_step_status())%2>0 || "5".equals(record.getCurrent_step())){
			HeaderHolder.getCountView(holder).setText("已结束");
			HeaderHolder.getCountView(holder).setBackgroundResource(R.drawable.iconowebill);
		}else{
			HeaderHolder.getCountView(holder).setText("已开始");
			HeaderHolder.getCountView(holder).setBackgroundResource(R.drawable.ycfh);
		}
		HeaderHolder.getTimeView(holder).setText(UserSession.formatDateTime(record.getTrans_time()));
		return convertView;
	}

}
