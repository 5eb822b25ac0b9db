/*
 * Caches seven views of a list header, found by id once in bind: the header container, divider and
 * shadow, plus four text views. Callers keep the returned instance and read the views through
 * static getters, which never touch the view tree again. The private constructor makes bind the
 * only source of instances.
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
public class HeaderHolder {

	private View		headerView;
	private View		shadowView;
	private View		dividerView;
	private TextView		titleView;
	private TextView		subtitleView;
	private TextView		countView;
	private TextView		timeView;

	private HeaderHolder() {
	}

	/**
	 * Header, divider and shadow are stored as plain Views without a cast, so any widget type fits
	 * them. The four text fields must be TextViews or their cast throws, and an id absent from the
	 * subtree yields null.
	 */
	public static HeaderHolder bind(View view) {
		HeaderHolder holder = new HeaderHolder();
		holder.headerView = view.findViewById(R.id.title_header);
		holder.dividerView = view.findViewById(R.id.header_divider);
		holder.shadowView = view.findViewById(R.id.shadow);
		holder.titleView = (TextView) view.findViewById(R.id.header_title);
		holder.subtitleView = (TextView) view.findViewById(R.id.header_subtitle);
		holder.countView = (TextView) view.findViewById(R.id.count);
		// timeView comes from the R.id.small_text child, the same id that ImageItemHolder and
		// InfoHolder bind as their subtitle.
		holder.timeView = (TextView) view.findViewById(R.id.small_text);
		return holder;
	}

	/**
	 * @see HeaderHolder#headerView
	 */
	public static View getHeaderView(HeaderHolder holder) {
		return holder.headerView;
	}

	/**
	 * @see HeaderHolder#dividerView
	 */
	public static View getDividerView(HeaderHolder holder) {
		return holder.dividerView;
	}

	/**
	 * @see HeaderHolder#shadowView
	 */
	public static View getShadowView(HeaderHolder holder) {
		return holder.shadowView;
	}

	/**
	 * @see HeaderHolder#titleView
	 */
	public static TextView getTitleView(HeaderHolder holder) {
		return holder.titleView;
	}

	/**
	 * @see HeaderHolder#subtitleView
	 */
	public static TextView getSubtitleView(HeaderHolder holder) {
		return holder.subtitleView;
	}

	/**
	 * @see HeaderHolder#countView
	 */
	public static TextView getCountView(HeaderHolder holder) {
		return holder.countView;
	}

	/**
	 * @see HeaderHolder#timeView
	 */
	public static TextView getTimeView(HeaderHolder holder) {
		return holder.timeView;
	}

}
