/*
 * Reacts to list selection events on an OrdersPaid fragment with short toasts, and redraws the
 * adapter when items are selected.
 */
package unnamed;

import android.widget.ListView;
import android.widget.Toast;

import com.example.fragment.OrdersPaid;

public class OrdersPaidActionListener implements ListSelectionListener {

	final OrdersPaid paid;
	public OrdersPaidActionListener(OrdersPaid paid){
		this.paid= paid;
	}
	@Override
	public void onItemChecked(int count) {
		Toast.makeText(paid.getActivity(), "Action_2", Toast.LENGTH_SHORT)
		.show();
	}

	@Override
	public void onItemsSelected(ListView listView, int[] positions) {
		Toast.makeText(paid.getActivity(), "Delete", Toast.LENGTH_SHORT).show();
		// The loop body never reads the position; it redraws the adapter once per entry, and an
		// empty array redraws nothing.
		for (int position : positions) {
			OrdersPaid.getAdapter(paid).notifyDataSetChanged();
		}
	}

	@Override
	public void onItemRemoved(int count) {
		Toast.makeText(paid.getActivity(), "Action_1", Toast.LENGTH_SHORT)
				.show();
	}

}
