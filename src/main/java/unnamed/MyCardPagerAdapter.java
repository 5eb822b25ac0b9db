/*
 * Feeds a view pager from the card activity. The page count is the length of the static tab-title
 * array, page i is entry i of the activity's fragment list, and its title is the matching tab
 * title upper-cased. The fragment list therefore needs at least as many entries as there are
 * titles.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.activity.MyCardActivity;

public class MyCardPagerAdapter extends FragmentPagerAdapter {

	
	final MyCardActivity activity;
	
	public MyCardPagerAdapter(MyCardActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}


	@Override
	public int getCount() {
		return MyCardActivity.getTabTitles().length;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) MyCardActivity.getFragments(activity).get(position);
	}
	
	@Override 
	public CharSequence getPageTitle(int position) {
		// The modulo wraps any position past the end; for example, position 4 with 3 titles uses
		// title 1.
		return MyCardActivity.getTabTitles()[position % MyCardActivity.getTabTitles().length].toUpperCase();
	}

	
}
