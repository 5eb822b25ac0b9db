/*
 * Lists branch stores in relo_stores_item rows showing branch description, address and scheduling
 * phone, read directly from the raw list given to setItems.
 */
package com.example.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.R;
import com.example.model.AllStoresInfo;

import java.util.ArrayList;

import unnamed.TextViewHolder;

/**
 * 所有门店信息
 */
public class StoresAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList items;

	public StoresAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public void setItems(ArrayList items){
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
		TextViewHolder holder;
		// The holder is built once per inflated row and kept as its tag, so recycled rows read it
		// back instead of looking up their views again.
		if(convertView==null){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.relo_stores_item, null);
			holder = TextViewHolder.from(convertView);
			convertView.setTag(holder);
		}else{
			holder = (TextViewHolder) convertView.getTag();
		}
		// getCount already returns 0 for a null list, so rows are only requested once items is
		// set; position indexes the list directly.
		if(items!=null){
			AllStoresInfo store = (AllStoresInfo) items.get(position);
			TextViewHolder.getTitleText(holder).setText(store.getBranch_desc());
			TextViewHolder.getSubtitleText(holder).setText(store.getAddress());
			TextViewHolder.getPriceText(holder).setText(store.getSched_tel());
		}
		return convertView;
	}

}
