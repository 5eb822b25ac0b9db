/*
 * When clicked, records true for this row's position in the adapter's state map, then shows the
 * content of the stored ExpandHolder and hides its title.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.example.view.MyReadAdapter;

public class ItemClickListener implements View.OnClickListener {
	private final int			position;
	final MyReadAdapter	adapter;

	public ItemClickListener(MyReadAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		MyReadAdapter.getStates(adapter).put(position, true);
		Log.e("position", "" + position);
		// Assumes the holder stored for this position is an ExpandHolder; any other type throws
		// ClassCastException.
		ExpandHolder holder = (ExpandHolder) MyReadAdapter.getHolders(adapter).get(position);
		ExpandHolder.getContentLayout(holder).setVisibility(View.VISIBLE);
		ExpandHolder.getTitleView(holder).setVisibility(View.GONE);
	}

}
