/*
 * Caches the name, title and icon child views of an item layout so that later code reads them from
 * the holder instead of repeating findViewById lookups. bind builds one holder per view, and the
 * static getters return its fields.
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
public class ItemViewHolder {

	private TextView	nameView;
	private TextView	titleView;
	private ImageView	iconView;

	/**
	 * Private, so holders come only from bind, which fills every field.
	 */
	private ItemViewHolder() {
	}

	public static ItemViewHolder bind(View view) {
		ItemViewHolder holder = new ItemViewHolder();
		holder.nameView = (TextView) view.findViewById(R.id.name);
		holder.titleView = (TextView) view.findViewById(R.id.title);
		holder.iconView = (ImageView) view.findViewById(R.id.icon);
		return holder;
	}

	/**
	 * @see ItemViewHolder#nameView
	 */
	public static TextView getNameView(ItemViewHolder holder) {
		return holder.nameView;
	}

	/**
	 * @see ItemViewHolder#titleView
	 */
	public static TextView getTitleView(ItemViewHolder holder) {
		return holder.titleView;
	}

	/**
	 * @see ItemViewHolder#iconView
	 */
	public static ImageView getIconView(ItemViewHolder holder) {
		return holder.iconView;
	}

}
