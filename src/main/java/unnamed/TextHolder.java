/*
 * Caches the R.id.pop_text TextView found once in bind and returns it through a static getter. The
 * private constructor leaves bind as the only factory.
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
public class TextHolder {

	private TextView	textView;

	private TextHolder() {
	}

	public static TextHolder bind(View view) {
		TextHolder holder = new TextHolder();
		holder.textView = (TextView) view.findViewById(R.id.pop_text);
		return holder;
	}

	/**
	 * @see TextHolder#textView
	 */
	public static TextView getTextView(TextHolder holder) {
		return holder.textView;
	}

}
