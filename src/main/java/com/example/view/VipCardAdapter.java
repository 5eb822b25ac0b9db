package com.example.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cache.ImageLoader;
import com.example.model.MyCardInfo;

import java.util.ArrayList;

/**
 * The member's VIP cards (MyCardInfo): picture, name and description a row.
 */
public class VipCardAdapter extends BaseAdapter {

	private Context context;
	private ArrayList cards;
	private ImageLoader imageLoader;

	public VipCardAdapter(Context context) {
		this.context = context;
		imageLoader = new ImageLoader(context);
	}

	public void setData(ArrayList cards) {
		this.cards = cards;
	}

	@Override
	public int getCount() {
		return cards == null ? 0 : cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_card, null);
		}
		MyCardInfo card = (MyCardInfo) cards.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.card_head);
		image.setImageResource(R.drawable.product_photo_default);
		imageLoader.display("http://www.memberhub.example/igateway" + card.getImage_path() + ".hd", image, false, true, false);
		((TextView) convertView.findViewById(R.id.card_name)).setText(card.getContent_name());
		((TextView) convertView.findViewById(R.id.card_intro)).setText(card.getContent_coment());
		return convertView;
	}
}
