/*
 * Shows short toasts for check, remove and select events on an OrdersUnpaid fragment's list, and
 * redraws its adapter after a selection.
 */
package unnamed;

import android.widget.ListView;
import android.widget.Toast;

import com.example.fragment.OrdersUnpaid;

public class OrdersUnpaidActionListener implements ListSelectionListener {

	final OrdersUnpaid unpaid;
	public OrdersUnpaidActionListener(OrdersUnpaid unpaid){
		this.unpaid= unpaid;
	}
	@Override
	public void onItemChecked(int count) {
		Toast.makeText(unpaid.getActivity(), "Action_2", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onItemsSelected(ListView listView, int[] positions) {
		Toast.makeText(unpaid.getActivity(), "Delete", Toast.LENGTH_SHORT)
				.show();
		// Each selected position triggers a redraw but is otherwise unused. An empty positions
		// array shows the toast and skips the redraw.
		for (int position : positions) {
			OrdersUnpaid.getAdapter(unpaid).notifyDataSetChanged();
		}
	}

	@Override
	public void onItemRemoved(int count) {
		Toast.makeText(unpaid.getActivity(), "Action_1", Toast.LENGTH_SHORT).show();
	}

}
