/*
 * Click listener tied to one page position, fixed at construction, which it passes to the
 * adapter's clickListener.onPageIdle.
 */
package unnamed;

import android.view.View;

import com.example.view.ViewPagerAdapter;

public class PagerClickListener implements View.OnClickListener {
	
	private final int position;
	final ViewPagerAdapter adapter;
	
	public PagerClickListener(ViewPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.clickListener.onPageIdle(position);
	}
	
}
