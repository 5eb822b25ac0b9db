/*
 * Renders record detail steps as a timeline of relo_log_item rows. A step with no transaction time
 * shows its step description next to the plain circle, with its text view disabled. A timed step
 * shows the light circle, with the formatted time above its message and the message tinted blue.
 */
package com.example.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.R;
import com.example.model.RecordDetailInfo;

import java.util.ArrayList;

import unnamed.ImageTextHolder;
import unnamed.UserSession;
import unnamed.ViewUtils;

public class RecordDetailAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	/**
	 * A single span instance is shared by every row; each bind attaches it to a newly built
	 * SpannableStringBuilder.
	 */
	private ForegroundColorSpan highlightSpan = 
			new ForegroundColorSpan(Color.rgb(0x00, 0xbd, 0xf6));
	
	public RecordDetailAdapter(Context context) {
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
		ImageTextHolder holder;
		if(convertView==null){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.relo_log_item, null);
			holder = ImageTextHolder.bind(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ImageTextHolder) convertView.getTag();
		}

		ViewUtils.setScaledImage(context, 86, 128, ImageTextHolder.getIconView(holder),R.drawable.relo_circle);
		RecordDetailInfo item = (RecordDetailInfo) items.get(position);
		//布局中显示的是item里面trans_time和message_desc
		String trans_time = item.getTrans_time();
		// A null or empty trans_time marks a step with no time; the icon set just above is chosen
		// again in each branch.
		if(trans_time==null || "".equals(trans_time)){
			ViewUtils.setScaledImage(context, 86, 128,
					ImageTextHolder.getIconView(holder), R.drawable.relo_circle);
			ImageTextHolder.getCountView(holder).setText(item.getStep_desc());
			ImageTextHolder.getCountView(holder).setEnabled(false);
		}else{
			ViewUtils.setScaledImage(context, 86, 128,
					ImageTextHolder.getIconView(holder), R.drawable.relo_circle_light);
			String time = UserSession.formatDateTime(item.getTrans_time());
			SpannableStringBuilder sp =new SpannableStringBuilder(time+"\n"+item.getMessage_desc());
			// The span starts right after the time, so it colors the newline and the whole
			// message. With a 16-character time, characters 16 to the end are tinted and the time
			// keeps the default color.
			sp.setSpan(highlightSpan, time.length(), sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ImageTextHolder.getCountView(holder).setText(sp);
			ImageTextHolder.getCountView(holder).setEnabled(true);
		}
		return convertView;
	}

}
