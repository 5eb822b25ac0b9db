/*
 * Caches a title container view and its label, found once by id in bind, and returns them through
 * static getters. The container is kept as a plain View so any widget type fits.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * <p>
 * Description：通过将findViewById获取的View保存在ViewHolder中，对View操作变为直接操作ViewHolder
 * </p>
 * 
 */
public class TitleHolder {

	private View		container;
	private TextView		label;

	private TitleHolder() {
	}

	public static TitleHolder bind(View view) {
		TitleHolder holder = new TitleHolder();
		holder.container = view.findViewById(R.id.title_container);
		holder.label = (TextView) view.findViewById(R.id.title_label);
		return holder;
	}

	/**
	 * @see TitleHolder#container
	 */
	public static View getContainer(TitleHolder holder) {
		return holder.container;
	}

	/**
	 * @see TitleHolder#label
	 */
	public static TextView getLabel(TitleHolder holder) {
		return holder.label;
	}

}
