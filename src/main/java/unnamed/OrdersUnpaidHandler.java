/*
 * Moves an order load result into an OrdersUnpaid fragment. On code 0 the list stops refreshing,
 * the dialog closes, and non-null orders reach the adapter. On code 1 the same cleanup runs and
 * the fragment's message is toasted.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.fragment.OrdersUnpaid;

public class OrdersUnpaidHandler extends Handler {

	final OrdersUnpaid unpaid;
	public OrdersUnpaidHandler(OrdersUnpaid unpaid){
		this.unpaid= unpaid;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			OrdersUnpaid.getListView(unpaid).stopRefresh();
			OrdersUnpaid.getProgressDialog(unpaid).cancel();
			if(OrdersUnpaid.getOrders(unpaid)!=null){
				OrdersUnpaid.getAdapter(unpaid).setData(OrdersUnpaid.getOrders(unpaid));
				OrdersUnpaid.getAdapter(unpaid).notifyDataSetChanged();
			}
			break;
		case 1:
			OrdersUnpaid.getListView(unpaid).stopRefresh();
			OrdersUnpaid.getProgressDialog(unpaid).cancel();
			ToastUtil.showMessage(unpaid.getActivity(), OrdersUnpaid.getMessage(unpaid));
			break;
		}
	}

}
