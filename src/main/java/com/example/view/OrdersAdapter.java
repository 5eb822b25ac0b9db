/*
 * A list adapter that shows one row per order, summarising it from the order's content list. Each
 * row shows the item count, a total computed from the first item's amount, and the first item's
 * name and image. A remark view is hidden when the status is "12".
 */
package com.example.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cache.ImageLoader;
import com.example.model.ContListInfo;
import com.example.model.OrdersInfo;
import com.example.piccclub.R;

import java.util.ArrayList;

import unnamed.DetailHolder;
import unnamed.UserSession;

public class OrdersAdapter extends BaseAdapter {
	private Context context;
	private ArrayList orders;
	private ImageLoader imageLoader;

	public OrdersAdapter(Context context) {
		this.context = context;
		this.imageLoader = new ImageLoader(context);
	}

	public void setData(ArrayList orders) {
		this.orders = orders;
	}

	@Override
	public int getCount() {
		if (this.orders != null)
			return this.orders.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.order_item, null);
			holder = DetailHolder.bind(convertView);
			convertView.setTag(holder);
		} else {
			holder = ((DetailHolder) convertView.getTag());
		}
		OrdersInfo orderInfo = (OrdersInfo) orders.get(position);
		ArrayList contInfoList = orderInfo.getContListInfos();
		// Every field below reads from the first entry, so each order needs a non-empty content
		// list or get(0) throws.
		ContListInfo ContListInfo0 = (ContListInfo) contInfoList.get(0);
		
		DetailHolder.getPriceView(holder).setText("数量：" + contInfoList.size());
		
		TextView totalPrice = DetailHolder.getStatusView(holder);
		int txn = ContListInfo0.getTxn_amt();
		// The total treats every item as costing what the first one does: 3 items at 1250 give
		// 3750, which is then passed to formatCents for display.
		int total = contInfoList.size()*txn;
		totalPrice.setText("总价:￥" + UserSession.formatCents((long) total));
		// The count view and the name view both show the first item's content name.
		DetailHolder.getCountView(holder).setText(ContListInfo0.getContent_name());
		DetailHolder.getNameView(holder).setText(ContListInfo0.getContent_name());
		DetailHolder.getIconView(holder).setImageResource(R.drawable.pic_mainpage_default_icon);
		imageLoader.display("http://www.shop-gateway.example/igateway"+ContListInfo0.getImage_path(),
				DetailHolder.getIconView(holder), false, false, false);
		// Both branches set visibility because a recycled row may still carry the other state from
		// an earlier order.
		if ("12".equals(orderInfo.getStatus())) {
			DetailHolder.getRemarkView(holder).setVisibility(View.GONE);
		} else {
			DetailHolder.getRemarkView(holder).setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
