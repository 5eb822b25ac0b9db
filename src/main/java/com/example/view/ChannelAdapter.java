/*
 * Binds a list of channel records to rows that show the channel name, and marks one row as
 * selected by showing its subtitle. setSelectedIndex and setData only store values, so a change
 * appears only once the rows are bound again.
 */
package com.example.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.model.ChannelInfo;

import java.util.ArrayList;

import unnamed.PackItemHolder;

public class ChannelAdapter extends BaseAdapter {

    private Context context;
    private ArrayList channels;

    /**
     * Starts at 0, so the first row shows as selected until another index is set.
     */
    private int selectedIndex = 0;

    public ChannelAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedIndex(int index){
        this.selectedIndex = index;
    }

    public void setData(ArrayList channels) {
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels != null ? channels.size() : 0;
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
        // Rows reuse views through the holder in the tag, so the title and the subtitle visibility
        // are both set on every bind.
        PackItemHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.card_pack_item, null);

            holder = PackItemHolder.bind(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PackItemHolder) convertView.getTag();
        }

        ChannelInfo info = (ChannelInfo)channels.get(position);
        PackItemHolder.getTitle(holder).setText(info.getChannel_name());
        // Rows that are not selected use INVISIBLE rather than GONE, so the subtitle keeps its
        // space and the row layout is the same whether selected or not.
        if (selectedIndex == position) {
            PackItemHolder.getSubtitle(holder).setVisibility(View.VISIBLE);
        } else {
            PackItemHolder.getSubtitle(holder).setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
