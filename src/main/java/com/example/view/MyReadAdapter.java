/*
 * A list adapter whose rows each have a title and a collapsible content area filled with detail
 * views. The expand state for each position lives in the states map and the row holders live in
 * the holders map. Both maps are handed out through the static accessors.
 */
package com.example.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.piccclub.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ExpandHolder;
import unnamed.ItemClickListener;
import unnamed.ToastClickListener;
import unnamed.UserSession;

public class MyReadAdapter extends BaseAdapter {
	private Context context;
	private HashMap holders;
	/**
	 * Holds the row type for each position and is read as types.get(position). It has five
	 * entries, so it covers positions 0 to 4.
	 */
	private ArrayList types;
	/**
	 * Maps a position to its Boolean expanded state; a position with no entry is shown collapsed.
	 */
	private HashMap states;
	/**
	 * Holds the holder of the row built by the latest getView call and is overwritten on every
	 * call.
	 */
	private ExpandHolder holder;

	public MyReadAdapter(Context context) {
		this.holder = null;
		this.holders = new HashMap();
		this.states = new HashMap();
		this.types = new ArrayList();
		this.context = context;
		this.types.add(Integer.valueOf(1));
		this.types.add(Integer.valueOf(3));
		this.types.add(Integer.valueOf(2));
		this.types.add(Integer.valueOf(4));
		this.types.add(Integer.valueOf(6));
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.readmail_item, null);
			this.holder = ExpandHolder.bind(convertView);
			convertView.setTag(this.holder);
		} else {
			this.holder = ((ExpandHolder) convertView.getTag());
		}
		
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passes the row's type, the holder's content layout and the readmail_detail layout to
		// UserSession.inflateViews and gets back the views to label.
		ArrayList views = UserSession.inflateViews(
				(Integer) this.types.get(position),
				inflater,
				ExpandHolder.getContentLayout(this.holder),
				Integer.valueOf(R.layout.readmail_detail));
		
		// Each pass labels one returned view with its index and attaches a toast listener. Once
		// the index passes the list size, the loop records the holder, wires the title click and
		// applies the saved expand state before returning.
		for (int index = 0;; ++index) {
			if (index >= views.size()) {
				holders.put(Integer.valueOf(position), holder);
				ExpandHolder.getTitleView(holder).setOnClickListener(new ItemClickListener(this, position));
				
				if (states.get(Integer.valueOf(position)) == null) {
					ExpandHolder.getContentLayout((ExpandHolder) this.holders.get(position)).setVisibility(View.GONE);
					ExpandHolder.getTitleView((ExpandHolder) this.holders.get(Integer.valueOf(position))).setVisibility(View.VISIBLE);
				} else {
					// Only a stored true switches the row to the expanded look; a stored false
					// leaves both visibilities as they are.
					if ((Boolean) this.states.get(Integer.valueOf(position)) == true) {
						ExpandHolder.getContentLayout((ExpandHolder) this.holders.get(Integer.valueOf(position))).setVisibility(View.VISIBLE);
						ExpandHolder.getTitleView((ExpandHolder) this.holders.get(Integer.valueOf(position))).setVisibility(View.GONE);
					}
				}
				return convertView;
			}
			
			((TextView) ((View) views.get(index)).findViewById(R.id.title)).setText("" + index);
			((View) views.get(index)).setOnClickListener(new ToastClickListener(this));
		}
	}

	public static Context getContext(MyReadAdapter adapter) {
		return adapter.context;
	}

	public static HashMap getStates(MyReadAdapter adapter) {
		return adapter.states;
	}

	public static HashMap getHolders(MyReadAdapter adapter) {
		return adapter.holders;
	}
}
