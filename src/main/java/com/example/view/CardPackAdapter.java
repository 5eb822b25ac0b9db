/*
 * Shows card packs as expandable rows, each with a header sized to its background and a container
 * holding one inflated view per card. getView collapses the container, records it in itemViews
 * under its position, rebuilds the pack's card views and reopens the container if that pack is the
 * selected one. selectItem toggles one pack open and hides the other containers through the same
 * map. Headers carry their position as a tag and a click listener built on this adapter, and each
 * card carries its index for a listener built with the pack's card list.
 */
package com.example.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.application.FreeApplication;
import com.example.cache.ImageLoader;
import com.example.model.CardPackInfo;
import com.example.model.MyCardInfo;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CardClickListener;
import unnamed.CardPackHolder;
import unnamed.CardPositionClickListener;
import unnamed.OnCardClickListener;
import unnamed.UserSession;
import unnamed.ViewUtils;

public class CardPackAdapter extends BaseAdapter {

    private Context context;

    private ArrayList packs;
    /**
     * Card views of the pack bound most recently; each bind clears this list and then replaces it.
     */
    private ArrayList cardViews;

    private ImageLoader imageLoader;

    private OnCardClickListener clickListener;

    /**
     * Headers cycle through these three backgrounds by position.
     */
    private int[] backgroundResIds = new int[]{
            R.drawable.bg_pack_big_green, R.drawable.bg_pack_big_blue,
            R.drawable.bg_pack_big_red};

    /**
     * Maps each position to its row's card container so selectItem can show or hide containers by
     * position; a recycled row puts the same container under more than one position.
     */
    private HashMap itemViews = new HashMap();

    /**
     * -1 means no pack is open.
     */
    private int selectedPosition = -1;

    public CardPackAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    public static OnCardClickListener getClickListener(
            CardPackAdapter adapter) {
        return adapter.clickListener;
    }

    private void highlightItem(int position) {
        // Tapping the open pack closes it, and tapping another pack opens it and hides the rest;
        // positions 0 to size-1 are looked up as keys, and a container shared with the tapped
        // position through recycling is skipped, so hiding it cannot undo the show.
        for (int i = 0; i < itemViews.size(); i++) {
            if (i == position) {
                if (selectedPosition != position) {
                    ((View) itemViews.get(position)).setVisibility(View.VISIBLE);
                    selectedPosition = position;
                } else {
                    ((View) itemViews.get(position)).setVisibility(View.GONE);
                    selectedPosition = -1;
                }
            } else if (itemViews.get(i) != itemViews.get(position)) {
                ((View) itemViews.get(i)).setVisibility(View.GONE);
            }
        }
    }

    public static void selectItem(CardPackAdapter adapter, int position) {
        adapter.highlightItem(position);
    }

    /**
     * Counts the cards in all packs; more than 60 in total sets the image loader's threshold to
     * 10.
     */
    public void setData(ArrayList packs) {
        this.packs = packs;
        int count = 0;
        for (CardPackInfo info : (ArrayList<CardPackInfo>) packs) {
            count += info.getCardInfos().size();
        }
        if (count>60){
            imageLoader.setThreshold(10);
        }
    }

    public void setClickListener(OnCardClickListener listener) {
        this.clickListener = listener;
    }

    private HashMap pendingViews = new HashMap();

    @Override
    public int getCount() {
        return packs == null ? 0 : packs.size();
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
        CardPackHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.card_all_item, null);
            holder = CardPackHolder.bind(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CardPackHolder) convertView.getTag();
        }

        // The container starts collapsed on every bind and is re-expanded at the end if this pack
        // is the selected one.
        CardPackHolder.getContainer(holder).setVisibility(View.GONE);
        // Registers this row's container under its position for selectItem.
        itemViews.put(Integer.valueOf(position), CardPackHolder.getContainer(holder));
        // The previous bind's card list is cleared before this pack's views replace it.
        if (cardViews != null) {
            cardViews.clear();
        }
        CardPackInfo info = (CardPackInfo) this.packs.get(position);
        // The background index cycles by position; position 4 uses entry 4 % 3 = 1.
        Drawable background = context.getResources().getDrawable(
                this.backgroundResIds[(position % this.backgroundResIds.length)]);
        Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int screenWidth = FreeApplication.getShortSide();
        int labelWidth = ViewUtils.scaleWidth(284);
        // 按屏幕宽度等比缩放背景高度
        double rate = (double) bitmapWidth / screenWidth;
        // For a 720x200 bitmap on a 1080 px short side, rate is 720/1080 = 0.667 and the header
        // height is 200/0.667 = 300.
        int viewHeight = (int) (bitmapHeight / rate);

        ViewGroup.LayoutParams params = CardPackHolder.getHeaderView(holder).getLayoutParams();
        // A height of 0 leaves the layout's own height in place.
        if (viewHeight != 0) {
            params.height = viewHeight;
        }

        ArrayList cardInfos = info.getCardInfos();

        CardPackHolder.getHeaderView(holder).setLayoutParams(params);
        CardPackHolder.getHeaderView(holder).setBackgroundResource(
                this.backgroundResIds[(position % this.backgroundResIds.length)]);
        CardPackHolder.getLabel(holder).setText(
                new StringBuilder(String.valueOf(info.getPackName())).append(
                        "(").append(cardInfos.size()).append(")").toString());
        // Measured with unspecified specs to get the label's natural width for the padding check.
        CardPackHolder.getLabel(holder).measure(0, 0);

        // If the label plus the scaled 284 reserve is wider than the short side, the overflow
        // becomes left padding, capped at two fifths of the reserve; with a reserve of 300 and a
        // label of 850 on 1080 the padding is 70, and any overflow of 120 or more is held at 120.
        if (CardPackHolder.getLabel(holder).getMeasuredWidth()
                + labelWidth > FreeApplication.getShortSide()) {
            int padding = CardPackHolder.getLabel(holder).getMeasuredWidth()
                    + labelWidth - FreeApplication.getShortSide();
            if (padding < labelWidth * 2 / 5) {
                CardPackHolder.getLabel(holder).setPadding(padding, 0, 0, 0);
            } else {
                CardPackHolder.getLabel(holder).setPadding(labelWidth * 2 / 5, 0, 0, 0);
            }
        } else {
            CardPackHolder.getLabel(holder).setPadding(0, 0, 0, 0);
        }

        if (cardInfos.size() > 0) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The loop below pairs view i with card i of the pack.
            cardViews = UserSession.inflateViews(Integer.valueOf(cardInfos.size()),
                    inflater, CardPackHolder.getContainer(holder), Integer.valueOf(R.layout.card_inner_item));
            for (int i = 0; i < cardViews.size(); i++) {
                MyCardInfo cardInfo = (MyCardInfo) cardInfos.get(i);
                View rootView = (View) cardViews.get(i);

                ImageView pic = (ImageView) rootView.findViewById(R.id.ivPic);
                TextView title = (TextView) rootView.findViewById(R.id.tvTitle);
                TextView price = (TextView) rootView.findViewById(R.id.tvPrice);
                TextView expireText = (TextView) rootView.findViewById(R.id.tvExpire);
                View clickView = rootView.findViewById(R.id.clickView);
                View divider = rootView.findViewById(R.id.divider);
                divider.setVisibility(View.VISIBLE);

                // The price shows the formatted code, unless binding flag 1 comes with isbinding
                // 0, in which case the bind prompt is shown instead.
                price.setText(UserSession.formatDashedCode(cardInfo.getWdcert_code()));
                if (cardInfo.getBinding_flag()==1) {
                    if (cardInfo.getIsbinding()==0) {
                        price.setText("该券绑定后，可以使用！");
                    }else{
                        price.setText(UserSession.formatDashedCode(cardInfo.getWdcert_code()));
                    }
                } else {
                    price.setText(UserSession.formatDashedCode(cardInfo.getWdcert_code()));
                }
                imageLoader.display("http://www.cardgateway.example/igateway"
                        + cardInfo.getImage_path(), pic, false, true,
                        false);

                String formatTitle = cardInfo.getContent_name();
                title.setText(formatTitle);
                expireText.setText("过期时间：" + UserSession.formatDateTime(cardInfo.getExpire_date()));

                // The tag carries the card index, and the listener gets the pack's card list to
                // resolve it.
                clickView.setTag(Integer.valueOf(i));
                clickView.setOnClickListener(new CardClickListener(this, cardInfos));
                // The last card hides its divider.
                if (i == this.cardViews.size() - 1) {
                    divider.setVisibility(View.GONE);
                }

            }
        } else if (selectedPosition == position) {
            // A selected pack with no cards clears the selection.
            selectedPosition = -1;
        }

        // The header's tag carries the pack position for its click listener.
        CardPackHolder.getHeaderView(holder).setTag(Integer.valueOf(position));
        CardPackHolder.getHeaderView(holder).setOnClickListener(new CardPositionClickListener(this));
        // Reopens the container after the collapse at the start of the bind when this pack is the
        // selected one.
        if (selectedPosition == position) {
            CardPackHolder.getContainer(holder).setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
