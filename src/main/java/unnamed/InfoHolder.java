/*
 * Caches six text views and a footer layout of an info item, each resolved by id once in bind.
 * Callers keep the instance and read views through static getters, which return the stored
 * references without new lookups. The private constructor makes bind the only way to get an
 * instance.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * <p>
 * Description：通过将findViewById获取的View保存在ViewHolder中，对View操作变为直接操作ViewHolder
 * </p>
 * 
 */
public class InfoHolder {

	private TextView		titleView;
	private TextView		timeView;
	private TextView		subtitleView;
	private TextView		nameView;
	private TextView		priceView;
	private TextView		remarkView;
	private LinearLayout	footerLayout;

	private InfoHolder() {
	}

	/**
	 * Lookup order differs from field order, which is harmless because each lookup is independent.
	 * Ids missing from the subtree leave their field null, and a wrong widget type fails its cast.
	 */
	public static InfoHolder bind(View view) {
		InfoHolder holder = new InfoHolder();
		holder.titleView = (TextView) view.findViewById(R.id.info_title);
		holder.timeView = (TextView) view.findViewById(R.id.time);
		holder.nameView = (TextView) view.findViewById(R.id.name);
		holder.priceView = (TextView) view.findViewById(R.id.info_price);
		holder.subtitleView = (TextView) view.findViewById(R.id.small_text);
		// footerLayout is the only field here that is not a TextView, so the R.id.footer child
		// must be a LinearLayout.
		holder.footerLayout = (LinearLayout) view.findViewById(R.id.footer);
		holder.remarkView = (TextView) view.findViewById(R.id.info_remark);
		return holder;
	}

	/**
	 * @see InfoHolder#titleView
	 */
	public static TextView getTitleView(InfoHolder holder) {
		return holder.titleView;
	}

	/**
	 * @see InfoHolder#timeView
	 */
	public static TextView getTimeView(InfoHolder holder) {
		return holder.timeView;
	}

	/**
	 * @see InfoHolder#priceView
	 */
	public static TextView getPriceView(InfoHolder holder) {
		return holder.priceView;
	}

	/**
	 * @see InfoHolder#subtitleView
	 */
	public static TextView getSubtitleView(InfoHolder holder) {
		return holder.subtitleView;
	}

	/**
	 * @see InfoHolder#remarkView
	 */
	public static TextView getRemarkView(InfoHolder holder) {
		return holder.remarkView;
	}

	/**
	 * @see InfoHolder#nameView
	 */
	public static TextView getNameView(InfoHolder holder) {
		return holder.nameView;
	}

	public static LinearLayout getFooterLayout(InfoHolder holder) {
		return holder.footerLayout;
	}

}
