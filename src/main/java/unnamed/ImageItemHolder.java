/*
 * Caches the time, title, subtitle, icon and divider views of an image list item. They are looked
 * up once in bind and read back through static getters, and bind is the only way to create an
 * instance.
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
public class ImageItemHolder {

	private TextView	timeView;
	private TextView	titleView;
	private TextView	subtitleView;
	private ImageView	iconView;
	private View		divider;

	private ImageItemHolder() {
	}

	/**
	 * Title and subtitle come from the R.id.big_text and R.id.small_text children. A missing id
	 * leaves its field null, and a child of the wrong type fails its cast.
	 */
	public static ImageItemHolder bind(View view) {
		ImageItemHolder holder = new ImageItemHolder();
		holder.timeView = (TextView) view.findViewById(R.id.time);
		holder.titleView = (TextView) view.findViewById(R.id.big_text);
		holder.subtitleView = (TextView) view.findViewById(R.id.small_text);
		holder.iconView = (ImageView) view.findViewById(R.id.icon);
		holder.divider = view.findViewById(R.id.divider);
		return holder;
	}

	/**
	 * @see ImageItemHolder#timeView
	 */
	public static TextView getTimeView(ImageItemHolder holder) {
		return holder.timeView;
	}

	/**
	 * @see ImageItemHolder#titleView
	 */
	public static TextView getTitleView(ImageItemHolder holder) {
		return holder.titleView;
	}

	/**
	 * @see ImageItemHolder#subtitleView
	 */
	public static TextView getSubtitleView(ImageItemHolder holder) {
		return holder.subtitleView;
	}

	/**
	 * @see ImageItemHolder#iconView
	 */
	public static ImageView getIconView(ImageItemHolder holder) {
		return holder.iconView;
	}
}
