/*
 * TextView used as a tab by TabPageIndicator. It stores the page position it stands for and never
 * measures wider than the indicator's max tab width.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.view.TabPageIndicator;

public class IndicatorTextView extends TextView {
	final TabPageIndicator indicator;
	private int position;
	
	public IndicatorTextView(TabPageIndicator indicator, Context context) {
		// Takes its default style from the vpiTabPageIndicatorStyle theme attribute.
		super(context, null, R.attr.vpiTabPageIndicatorStyle);
		this.indicator = indicator;
	}

	/**
	 * The tab's page position, read back through getPosition when the tab is clicked.
	 */
	public static void setPosition(IndicatorTextView out, int i) {
		out.position = i;
	}
	
	public int getPosition() {
		return position;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // It measures normally first. Only if a positive max is set and exceeded does it measure
        // again at exactly that max. For example, with a max of 200 and a natural width of 260,
        // the tab ends up 200 wide. A max of 0 or less means no cap.
        if (TabPageIndicator.getMaxTabWidth(indicator) > 0 && getMeasuredWidth() > TabPageIndicator.getMaxTabWidth(indicator)) {
			super.onMeasure(View.MeasureSpec.makeMeasureSpec(
						TabPageIndicator.getMaxTabWidth(indicator), View.MeasureSpec.EXACTLY),
                    heightMeasureSpec);
		}
	}
}
