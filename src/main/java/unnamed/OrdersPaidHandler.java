/*
 * Applies an order load result to an OrdersPaid fragment: code 0 puts the fetched orders in the
 * adapter and redraws, and code 1 toasts the fragment's message. Both first cancel the progress
 * dialog and stop the list refresh.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.fragment.OrdersPaid;

public class OrdersPaidHandler extends Handler {

	final OrdersPaid paid;
	public OrdersPaidHandler(OrdersPaid paid){
		this.paid= paid;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			OrdersPaid.getProgressDialog(paid).cancel();
			OrdersPaid.getListView(paid).stopRefresh();
			if(OrdersPaid.getOrders(paid)!=null){
				OrdersPaid.getAdapter(paid).setData(OrdersPaid.getOrders(paid));
				OrdersPaid.getAdapter(paid).notifyDataSetChanged();
			}
			break;
		case 1:
			OrdersPaid.getProgressDialog(paid).cancel();
			OrdersPaid.getListView(paid).stopRefresh();
			ToastUtil.showMessage(paid.getActivity(), OrdersPaid.getMessage(paid));
			break;
		}
	}

}
