package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.view.TabPageIndicator;

public class IndicatorTextView extends TextView {
	final TabPageIndicator indicator;
	private int widthLimit;
	
	public IndicatorTextView(TabPageIndicator indicator, Context context) {
		super(context, null, R.attr.vpiTabPageIndicatorStyle);
		this.indicator = indicator;
	}

	/**
	 * The value is only stored here and read back through getWidthLimit.
	 */
	public static void setWidthLimit(IndicatorTextView out, int i) {
		out.widthLimit = i;
	}
	
	public int getWidthLimit() {
		return widthLimit;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A cap of zero or less means no limit. Past the cap, the tab is measured again at exactly
        // the cap width while keeping the original height spec.
        if (TabPageIndicator.getMaxTabWidth(indicator) > 0 && getMeasuredWidth() > TabPageIndicator.getMaxTabWidth(indicator)) {
			super.onMeasure(View.MeasureSpec.makeMeasureSpec(
						TabPageIndicator.getMaxTabWidth(indicator), View.MeasureSpec.EXACTLY),
                    heightMeasureSpec);
		}
	}
}
