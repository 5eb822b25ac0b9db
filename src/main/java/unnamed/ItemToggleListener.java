/*
 * Click handler that toggles the detail view at a fixed position in the AgencyAdapter's list
 * between visible and gone. A view that is INVISIBLE matches neither branch and stays as it is.
 */
package unnamed;

import android.view.View;

import com.example.view.AgencyAdapter;

public class ItemToggleListener implements View.OnClickListener {
	final AgencyAdapter adapter;
	private final int position;

	public ItemToggleListener(AgencyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (((View) AgencyAdapter.getDetailViews(adapter).get(position)).getVisibility() == View.VISIBLE) {
			((View) AgencyAdapter.getDetailViews(adapter).get(position)).setVisibility(View.GONE);
		} else if (((View) AgencyAdapter.getDetailViews(adapter).get(position)).getVisibility() == View.GONE) {
			((View) AgencyAdapter.getDetailViews(adapter).get(position)).setVisibility(View.VISIBLE);
		}
	}
}
