/*
 * Feeds a view pager from the get-records activity. The page count is the length of the static
 * title array, page i is entry i of the activity's fragment list, and its title is the matching
 * title upper-cased. The fragment list therefore needs at least as many entries as there are
 * titles.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.activity.MyGetRecordsActivity;

public class MyGetRecordsPagerAdapter extends FragmentPagerAdapter {

	final MyGetRecordsActivity activity;
	
	public MyGetRecordsPagerAdapter(MyGetRecordsActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}


	@Override
	public int getCount() {
		return MyGetRecordsActivity.getTitles().length;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) MyGetRecordsActivity.getFragments(activity).get(position);
	}
	
	@Override 
	public CharSequence getPageTitle(int position) {
		// The modulo wraps any position past the end; for example, position 4 with 3 titles uses
		// title 1.
		return MyGetRecordsActivity.getTitles()[position % MyGetRecordsActivity.getTitles().length].toUpperCase();
	}

}
