/*
 * Binds a list of card records to ListView rows and reuses row views through a holder kept in each
 * view's tag. setData only stores the list. getView resets the name visibility and the image on
 * every bind, so a recycled row keeps nothing from the card it showed before.
 */
package com.example.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.cache.ImageLoader;
import com.example.model.MyCardInfo;

import java.util.ArrayList;

import unnamed.CardViewHolder;
import unnamed.UserSession;

public class CardAdapter extends BaseAdapter {

    private Context context;
    private ArrayList cards;
    private ImageLoader imageLoader;

    public CardAdapter(Context context) {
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder holder = null;
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.card_item,null);
            holder = CardViewHolder.bind(convertView);
            convertView.setTag(holder);
        }else{
            holder = (CardViewHolder) convertView.getTag();
        }
        // Reset on each bind because a recycled row may have hidden the name or shown another
        // card's image.
        CardViewHolder.getNameText(holder).setVisibility(View.VISIBLE);
        CardViewHolder.getImageView(holder).setImageResource(R.drawable.product_photo_default);
        MyCardInfo info = (MyCardInfo) cards.get(position);
        CardViewHolder.getTitleText(holder).setText(info.getContent_name());
        // Cards with a code show it formatted in the price field; cards without one hide the name
        // and show the comment text instead.
        if (info.getWdcert_code() != null){
            CardViewHolder.getPriceText(holder).setText(UserSession.formatDashedCode(info.getWdcert_code()));
        }else{
            CardViewHolder.getNameText(holder).setVisibility(View.GONE);
            CardViewHolder.getPriceText(holder).setText(info.getContent_coment());
        }
        // The image path is appended to a fixed gateway prefix before loading.
        imageLoader.display("http://www.cardgateway.example/igateway"
                + info.getImage_path(), CardViewHolder.getImageView(holder), false, true,
                false);
        CardViewHolder.getCountText(holder).setText("过期时间：" + UserSession.formatDateTime(info.getExpire_date()));
        return convertView;
    }
}
