package com.example.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.cache.ImageLoader;
import com.example.model.PushMessage;
import com.example.piccclub.R;

import java.util.ArrayList;

import unnamed.ItemViewHolder;
import unnamed.StringUtil;

/**
 * One row per PushMessage: the title, the content in the name view, and the image when the
 * message has one.
 */
public class MessageAdapter extends BaseAdapter{

	private Context context;
	private ArrayList messages;
	private ImageLoader imageLoader;
	public MessageAdapter(Context context){
		this.context = context;
		imageLoader = new ImageLoader(context);
	}
	public void setData(ArrayList messages) {
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages!=null?messages.size():0;
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ItemViewHolder holder = null;
		if(view==null){
			view = LayoutInflater.from(context).inflate(R.layout.item_message, null);
			holder = ItemViewHolder.bind(view);
			view.setTag(holder);
		}else{
			holder = (ItemViewHolder)view.getTag();
		}
		PushMessage message = (PushMessage)messages.get(position);
		ItemViewHolder.getTitleView(holder).setText(message.getTitle());
		ItemViewHolder.getNameView(holder).setText(message.getContent());
		ItemViewHolder.getIconView(holder).setImageResource(R.drawable.bg_coupon_placholder);
		if(StringUtil.isEmpty(message.getImg())){
			ItemViewHolder.getIconView(holder).setVisibility(View.GONE);
		}else{
			ItemViewHolder.getIconView(holder).setVisibility(View.VISIBLE);
			imageLoader.display(message.getImg(), ItemViewHolder.getIconView(holder), false, false, false);
		}
		return view;
	}

}
