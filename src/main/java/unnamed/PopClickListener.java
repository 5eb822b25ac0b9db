/*
 * Forwards a click on a popup entry to the adapter's PopItemListener, passing the entry text, the
 * adapter's anchor view and the id given at construction.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.example.view.PopAdapter;

public class PopClickListener implements View.OnClickListener {
	final PopAdapter	adapter;
	private final int			position;
	private final String		text;

	public PopClickListener(PopAdapter adapter, String text, int id) {
		super();
		this.adapter = adapter;
		this.text = text;
		this.position = id;
	}

	@Override
	public void onClick(View v) {
		Log.e("position", text);
		PopAdapter.getListener(adapter).onItemAction(text, PopAdapter.getAnchorView(adapter), position);
	}
}
