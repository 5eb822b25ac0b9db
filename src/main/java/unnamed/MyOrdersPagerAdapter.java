/*
 * Feeds a view pager from the orders activity. The page count is the length of the static title
 * array, page i is entry i of the activity's fragment list, and its title is the matching title
 * upper-cased. The fragment list therefore needs at least as many entries as there are titles.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.activity.MyOrdersActivity;

public class MyOrdersPagerAdapter extends FragmentPagerAdapter {

	final MyOrdersActivity activity;
	
	public MyOrdersPagerAdapter(MyOrdersActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}


	@Override
	public int getCount() {
		return MyOrdersActivity.getTitles().length;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) MyOrdersActivity.getFragments(activity).get(position);
	}
	
	@Override 
	public CharSequence getPageTitle(int position) {
		// The modulo wraps any position past the end; for example, position 4 with 3 titles uses
		// title 1.
		return MyOrdersActivity.getTitles()[position % MyOrdersActivity.getTitles().length].toUpperCase();
	}

}
