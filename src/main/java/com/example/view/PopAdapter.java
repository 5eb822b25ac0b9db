/*
 * A list adapter for a popup of text items. Each row's text view gets a PopClickListener built
 * from the adapter, the item text and the row position. The listener and anchor view set here are
 * exposed through static accessors.
 */
package com.example.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.piccclub.R;

import java.util.ArrayList;

import unnamed.PopClickListener;
import unnamed.PopItemListener;
import unnamed.TextHolder;

public class PopAdapter extends BaseAdapter {
	/**
	 * Each entry is read as a String in getView; setting this to null makes the count 0.
	 */
	private ArrayList items;
	private Context context;
	private View anchorView;
	private PopItemListener listener;

	public PopAdapter(Context context) {
		this.items = new ArrayList();
		this.context = context;
	}

	/**
	 * Stored only so that getAnchorView can return it.
	 */
	public void setAnchorView(View anchorView) {
		this.anchorView = anchorView;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public void setListener(PopItemListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		if (this.items == null)
			return 0;
		return this.items.size();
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
		TextHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.bank_popup_item, null);
			holder = TextHolder.bind(convertView);
			convertView.setTag(holder);
		} else {
			holder = (TextHolder) convertView.getTag();
		}
		String text = (String) this.items.get(position);
		TextHolder.getTextView(holder).setText(text);
		// A new listener is attached on every bind, so a recycled row reports the text and
		// position it now shows.
		TextHolder.getTextView(holder).setOnClickListener(
				new PopClickListener(this, text, position));
		return convertView;
	}

	public static PopItemListener getListener(PopAdapter adapter) {
		return adapter.listener;
	}

	public static View getAnchorView(PopAdapter adapter) {
		return adapter.anchorView;
	}

}
