/*
 * Caches the icon and count views, found once by bind through the R.id.title_icon and R.id.count
 * ids, and hands them out through static getters. The private constructor leaves bind as the only
 * factory.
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
public class ImageTextHolder {

	private ImageView	iconView;
	private TextView	countView;

	private ImageTextHolder() {
	}

	public static ImageTextHolder bind(View view) {
		ImageTextHolder holder = new ImageTextHolder();
		holder.iconView = (ImageView) view.findViewById(R.id.title_icon);
		holder.countView = (TextView) view.findViewById(R.id.count);
		return holder;
	}

	/**
	 * @see ImageTextHolder#iconView
	 */
	public static ImageView getIconView(ImageTextHolder holder) {
		return holder.iconView;
	}

	/**
	 * @see ImageTextHolder#countView
	 */
	public static TextView getCountView(ImageTextHolder holder) {
		return holder.countView;
	}

}
