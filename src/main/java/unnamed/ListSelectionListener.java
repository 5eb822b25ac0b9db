package unnamed;

import android.widget.ListView;

/**
 * Callbacks a list raises when an item is checked, when several items are selected, or when one is
 * removed.
 */
public interface ListSelectionListener {
	void onItemChecked(int position);

	void onItemsSelected(ListView listView, int[] positions);

	void onItemRemoved(int position);
}
