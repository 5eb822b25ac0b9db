/*
 * Shows gift orders as list rows: each row's main area shows the first content item, each extra
 * item gets its own inflated sub-row, and the row shows a sender or recipient line and a status.
 * In the received list, status "01" shows accept and reject buttons. A button click calls
 * confirmOrder, which shows a progress dialog and sends a request with this adapter as the
 * callback. onSuccess and onError post messages to AdapterHandler, which reads the shared
 * progressDialog, message and acceptMode fields and notifies the ConfirmListener or shows a toast.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cache.ImageLoader;
import com.example.model.ContListInfo;
import com.example.model.OrdersInfo;
import com.example.view.MyProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdersAdapter2 extends BaseAdapter implements ActionCallback {
	
	/**
	 * This listener stays null until setListener is called, and AdapterHandler calls it on
	 * success.
	 */
	ConfirmListener listener;
	Context context;
	
	private ArrayList items;
	/**
	 * When true, rows use the wording for orders this user sent and never show buttons. When
	 * false, rows use the wording for orders this user received.
	 */
	private boolean isSentList;
	// 记住选择的是接受还是拒绝
	String acceptMode = "yes";
	/**
	 * This dialog is replaced on every confirmOrder call, so the handler cancels the most recent
	 * one.
	 */
	MyProgressDialog progressDialog;
	/**
	 * Index 0 is shown beside status "03" and index 1 beside status "02".
	 */
	private Integer[] imageResIds = new Integer[] { R.drawable.ic_ok, R.drawable.ic_cancel };
	/**
	 * Created with the no-argument Handler constructor, it delivers messages on the looper of the
	 * thread that builds the adapter.
	 */
	private Handler handler = new AdapterHandler(this);
	String message;
	private ImageLoader imageLoader;
	
	public OrdersAdapter2(Context context, boolean isSentList) {
		this.context = context;
		this.isSentList = isSentList;
		imageLoader = new ImageLoader(context);
	}
	
	/**
	 * confirmState is 1 from AcceptClickListener and 2 from RejectClickListener. A JSONException
	 * is only logged, and the request is still sent with whatever fields had been put before it.
	 */
	final void confirmOrder(int confirmState, OrdersInfo order) {
		progressDialog = MyProgressDialog.show(context);
		progressDialog.show();
		
		// Registering this adapter as the callback routes the outcome to onSuccess or onError
		// below.
		ActionRequest args = new ActionRequest().setCallback(this);
		args.setThirdParam(UserSession.buildSignedToken(""));
		String userId = UserSession.ensureInstance().getUserId();
		args.setFirstParam(UserSession.padWithSpaces(userId));
		
		JSONObject requestJson = UserSession.buildRequestParams(context);
		try {
			requestJson.put("messageid", "102004");
			requestJson.put("user_id", UserSession.ensureInstance().getUserId());
			requestJson.put("cert_no", order.getCert_no());
			requestJson.put("confirm", confirmState);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		args.setSecondParam(requestJson.toString());
		new HttpHelper().send(args, 1);
	}
	
	/**
	 * Returns this adapter so the call can be chained after the constructor.
	 */
	public OrdersAdapter2 setListener(ConfirmListener listener) {
		this.listener = listener;
		return this;
	}
	
	@Override
	public void onSuccess() {
		handler.sendEmptyMessage(0);
	}
	
	@Override
	public void onError(String errorMessage) {
		message = errorMessage;
		handler.sendEmptyMessage(1);
	}
	
	/**
	 * Stores the list reference without calling notifyDataSetChanged. The caller must do that for
	 * the list to redraw.
	 */
	public void setData(ArrayList items) {
		this.items = items;
	}
	
	public int getCount() {
		// A null list counts as empty, so no rows are requested before setData is called.
		return items != null ? items.size() : 0;
	}
	
	public Object getItem(int position) {
		return null;
	}
	public long getItemId(int position) {
		return 0L;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated and bound only when there is no recycled view, and its holder is
		// stored as the tag for later reuse.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_order, null);
			OrderViewHolder holder = OrderViewHolder.bind(convertView);
			convertView.setTag(holder);
		}
		
		final OrderViewHolder holder = (OrderViewHolder) convertView.getTag();
		// Resets the icon first so a recycled row does not show the previous order's image while
		// the new one loads.
		holder.iconView.setImageResource(R.drawable.ic_default);
		
		final OrdersInfo order = (OrdersInfo) items.get(position);
		holder.timeText.setText(UserSession.formatDateTime(order.getCert_time()));
		
		// Each order must have at least one content item, because both branches read item 0.
		ArrayList contListInfos = order.getContListInfos();
		if (contListInfos.size() > 1) {
			ContListInfo firstItem = (ContListInfo) contListInfos.get(0);
			holder.titleText.setText(firstItem.getContent_name());
			holder.titleText.setSelected(true);
			
			holder.extraLayout.setVisibility(View.VISIBLE);
			
			imageLoader.display("http://www.payment.example/igateway" + firstItem.getImage_path(), holder.iconView, false, true,
					false);
				
			final LayoutInflater contentInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates one sub-row per extra item into extraLayout. For example, 3 items give 2
			// views, and view i shows item i + 1.
			ArrayList views = UserSession.inflateViews(
					Integer.valueOf(contListInfos.size() - 1), 
					contentInflater, 
					holder.extraLayout,
					Integer.valueOf(R.layout.item_content));
			for (int i = 0; i < views.size(); i++) {
				View view = (View) views.get(i);
				
				ContListInfo item = (ContListInfo) contListInfos.get(i + 1);
				
				ImageView viewIcon = (ImageView) view.findViewById(R.id.image_content);
				imageLoader.display("http://www.payment.example/igateway" + item.getImage_path(), viewIcon, false, true, false);
		
				TextView viewTitle = (TextView) view.findViewById(R.id.text_content);
				viewTitle.setText(item.getContent_name());
				viewTitle.setSelected(true);
				
				TextView viewTime = (TextView) view.findViewById(R.id.text_time);
				// Every extra sub-row shows the order's time, the same value as the main row.
				viewTime.setText(UserSession.formatDateTime(order.getCert_time()));
			}
		} else {
			holder.extraLayout.setVisibility(View.GONE);
			ContListInfo firstItem = (ContListInfo) contListInfos.get(0);
			holder.titleText.setText(firstItem.getContent_name());
			holder.titleText.setSelected(true);
			imageLoader.display("http://www.payment.example/igateway" + firstItem.getImage_path(), holder.iconView, false, true,
					false);
		}
		
		// Only "01", "02" and "03" change what is shown below. In the received list, "01" shows
		// only the buttons.
		String orderStatus = order.getStatus();
		// Hidden first so a status other than 01, 02 or 03 shows no status text or buttons.
		holder.statusText.setVisibility(View.GONE);
		holder.buttonLayout.setVisibility(View.GONE);
		if (isSentList) {
			holder.senderText.setText("送给\"" + order.getDst_iden_value() + "\"");
			if ("01".equals(orderStatus)) {
				holder.buttonLayout.setVisibility(View.GONE);
				holder.statusText.setCompoundDrawables(null, null, null, null);
				holder.statusText.setText("请等待对方接受...");
				holder.statusText.setTextColor(context.getResources().getColor(R.color.order_status));
				holder.statusText.setVisibility(View.VISIBLE);
			} else if ("03".equals(orderStatus)) {
				Drawable drawable = context.getResources().getDrawable(imageResIds[0]);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.statusText.setCompoundDrawables(drawable, null, null, null);
				holder.statusText.setText("对方已接受赠送");
				holder.statusText.setTextColor(context.getResources().getColor(R.color.order_status));
				holder.statusText.setVisibility(View.VISIBLE);
				holder.buttonLayout.setVisibility(View.GONE);
			} else if ("02".equals(orderStatus)) {
				holder.buttonLayout.setVisibility(View.GONE);
				holder.statusText.setVisibility(View.VISIBLE);
				Drawable drawable = context.getResources().getDrawable(imageResIds[1]);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.statusText.setCompoundDrawables(drawable, null, null, null);
				holder.statusText.setText("对方已拒绝接受赠送");
				holder.statusText.setTextColor(context.getResources().getColor(R.color.order_status_red));
			}
		} else {
			holder.senderText.setText("来自\"" + order.getCert_owner_id() + "\"的赠送");
			if ("01".equals(orderStatus)) {
				holder.buttonLayout.setVisibility(View.VISIBLE);
				holder.statusText.setVisibility(View.GONE);
			} else if ("03".equals(orderStatus)) {
				Drawable drawable = context.getResources().getDrawable(imageResIds[0]);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.statusText.setCompoundDrawables(drawable, null, null, null);
				holder.statusText.setText("已接受赠送");
				holder.statusText.setTextColor(context.getResources().getColor(R.color.order_status));
				holder.statusText.setVisibility(View.VISIBLE);
				holder.buttonLayout.setVisibility(View.GONE);
			} else if ("02".equals(orderStatus)) {
				holder.buttonLayout.setVisibility(View.GONE);
				holder.statusText.setVisibility(View.VISIBLE);
				Drawable drawable = context.getResources().getDrawable(imageResIds[1]);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.statusText.setCompoundDrawables(drawable, null, null, null);
				holder.statusText.setText("已拒绝接受赠送");
				holder.statusText.setTextColor(context.getResources().getColor(R.color.order_status_red));
			}
		}
		
		// New listeners are set on every bind, so a recycled row's buttons act on the order it
		// currently shows.
		holder.rejectButton.setOnClickListener(new RejectClickListener(this, order));
		holder.acceptButton.setOnClickListener(new AcceptClickListener(this, order));
		return convertView;
	}
	
}
