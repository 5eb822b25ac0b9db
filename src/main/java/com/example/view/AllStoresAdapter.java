/*
 * Adapts a list of AllStoresInfo items into rows that show each store's description, address,
 * distance and logo. Recycled rows are reused through the CouponViewHolder kept in each view's
 * tag.
 */
package com.example.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.cache.ImageLoader;
import com.example.model.AllStoresInfo;
import com.example.piccclub.R;

import java.util.ArrayList;

import unnamed.CouponViewHolder;
import unnamed.UserSession;

public class AllStoresAdapter extends BaseAdapter{

	private Context context;
	private ArrayList stores;
	private ImageLoader imageLoader;
	public AllStoresAdapter(Context context){
		this.context = context;
		imageLoader = new ImageLoader(context);
	}
	public void setData(ArrayList stores) {
		this.stores = stores;
	}

	@Override
	public int getCount() {
		// stores stays null until setData, so the count is 0 until then.
		return stores!=null?stores.size():0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		CouponViewHolder holder = null;
		if(view==null){
			LayoutInflater inflater = (LayoutInflater)context.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.layout_nearby_listitem, null);
			holder = CouponViewHolder.bind(view);
			view.setTag(holder);
		}else{
			holder = (CouponViewHolder)view.getTag();
		}
		AllStoresInfo storesInfo = (AllStoresInfo)stores.get(position);
		// The holder's name, price and date views show the branch description, the address, and
		// the distance formatted by UserSession.formatDistanceKm.
		CouponViewHolder.getNameView(holder).
		setText(storesInfo.getBranch_desc());
		CouponViewHolder.getPriceView(holder).
		setText(storesInfo.getAddress());
		CouponViewHolder.getDateView(holder).
		setText(UserSession.formatDistanceKm(storesInfo.getDistance()));
		// The placeholder is set before loading so a recycled row does not show the previous
		// store's logo meanwhile. The logo URL is the fixed gateway prefix plus the store's logo
		// path.
		CouponViewHolder.getIconView(holder).
		setImageResource(R.drawable.bg_coupon_placholder);
		imageLoader.display("http://www.coupon-server.example/igateway"+storesInfo.getLogo(), 
				CouponViewHolder.getIconView(holder), false, false, false);
		return view;
	}

}
