package unnamed;

import android.view.View;

import com.example.view.TabPageIndicator;

public class TabClickListener implements View.OnClickListener {

	final TabPageIndicator indicator;

	public TabClickListener(TabPageIndicator indicator) {
		this.indicator = indicator;
	}

	/**
	 * Shows the page of the clicked tab; the pager's page change then selects the tab.
	 */
	@Override
	public void onClick(View v) {
		TabPageIndicator.getViewPager(indicator).setCurrentItem(((IndicatorTextView) v).getPosition());
	}
}
