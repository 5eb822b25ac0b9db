/*
 * Caches the child views of one inflated order row so rebinding a recycled row skips repeated
 * findViewById lookups. OrdersAdapter2 creates one holder per newly inflated row through bind and
 * stores it as the row's tag.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderViewHolder {
	Button acceptButton;
	LinearLayout buttonLayout;
	ImageView iconView;
	Button rejectButton;
	TextView senderText;
	TextView timeText;
	TextView statusText;
	TextView titleText;
	LinearLayout extraLayout;

	private View contentView;

	/**
	 * The constructor is private, so a holder is always created through bind and has its views
	 * looked up.
	 */
	private OrderViewHolder() {
	}

	/**
	 * Each field gets the view found under its id in the given row. A view missing from the layout
	 * leaves its field null.
	 */
	public static OrderViewHolder bind(View view) {
		OrderViewHolder holder = new OrderViewHolder();
		holder.statusText = (TextView) view.findViewById(R.id.text_status);
		holder.titleText = (TextView) view.findViewById(R.id.text_content);
		holder.timeText = (TextView) view.findViewById(R.id.text_time);
		holder.extraLayout = (LinearLayout) view.findViewById(R.id.layout_content_extra);
		holder.buttonLayout = (LinearLayout) view.findViewById(R.id.layout_buttons);
		holder.acceptButton = (Button) view.findViewById(R.id.button_accept);
		holder.rejectButton = (Button) view.findViewById(R.id.button_reject);
		holder.senderText = (TextView) view.findViewById(R.id.text_sender);
		holder.iconView = (ImageView) view.findViewById(R.id.image_content);
		holder.contentView = view.findViewById(R.id.layout_content);
		return holder;
	}
}
