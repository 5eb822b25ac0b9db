/*
 * Holds the title and content views of an expandable row, filled once by bind. ItemClickListener
 * fetches a stored holder and switches which of the two is visible.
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
public class ExpandHolder {

	private LinearLayout	contentLayout;
	private TextView		titleView;

	private ExpandHolder() {
	}

	/**
	 * The private constructor makes this the only way to obtain a holder. Any id not found leaves
	 * its field null.
	 */
	public static ExpandHolder bind(View view) {
		ExpandHolder holder = new ExpandHolder();
		holder.titleView = (TextView) view.findViewById(R.id.expand_title);
		holder.contentLayout = (LinearLayout) view.findViewById(R.id.content);
		return holder;
	}

	public static LinearLayout getContentLayout(ExpandHolder holder) {
		return holder.contentLayout;
	}

	/**
	 * @see #titleView
	 */
	public static TextView getTitleView(ExpandHolder holder) {
		return holder.titleView;
	}
}
