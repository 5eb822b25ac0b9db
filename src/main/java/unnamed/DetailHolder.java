/*
 * Caches the six child views of a detail row, found once by id in bind, so callers reach them
 * through static getters instead of repeating findViewById lookups. The private constructor leaves
 * bind as the only way to get an instance, and each getter returns the field bind filled without
 * searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p>
 * Description：通过将findViewById获取的View保存在ViewHolder中，对View操作变为直接操作ViewHolder
 * </p>
 * 
 */
public class DetailHolder {

	private ImageView	iconView;
	private TextView	countView;
	private TextView	nameView;
	private TextView	priceView;
	private TextView	statusView;
	private TextView	remarkView;

	private DetailHolder() {
	}

	/**
	 * Each lookup searches the given view's subtree. An id that is not found leaves its field
	 * null, and a child of the wrong widget type makes the cast throw ClassCastException.
	 */
	public static DetailHolder bind(View view) {
		DetailHolder holder = new DetailHolder();
		holder.iconView = (ImageView) view.findViewById(R.id.icon);
		holder.countView = (TextView) view.findViewById(R.id.detail_count);
		// nameView is bound to the R.id.time child, so getNameView returns that view.
		holder.nameView = (TextView) view.findViewById(R.id.time);
		holder.priceView = (TextView) view.findViewById(R.id.price);
		holder.statusView = (TextView) view.findViewById(R.id.status);
		holder.remarkView = (TextView) view.findViewById(R.id.remark);
		return holder;
	}

	/**
	 * @see DetailHolder#iconView
	 */
	public static ImageView getIconView(DetailHolder holder) {
		return holder.iconView;
	}

	/**
	 * @see DetailHolder#countView
	 */
	public static TextView getCountView(DetailHolder holder) {
		return holder.countView;
	}

	/**
	 * @see DetailHolder#nameView
	 */
	public static TextView getNameView(DetailHolder holder) {
		return holder.nameView;
	}

	/**
	 * @see DetailHolder#priceView
	 */
	public static TextView getPriceView(DetailHolder holder) {
		return holder.priceView;
	}

	/**
	 * @see DetailHolder#statusView
	 */
	public static TextView getStatusView(DetailHolder holder) {
		return holder.statusView;
	}

	/**
	 * @see DetailHolder#remarkView
	 */
	public static TextView getRemarkView(DetailHolder holder) {
		return holder.remarkView;
	}

}
