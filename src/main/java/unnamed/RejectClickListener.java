/*
 * Handles a tap on an order row's reject button by sending a reject confirmation for that row's
 * order and recording "no" as the mode to report once the request succeeds.
 */
package unnamed;

import android.view.View;

import com.example.model.OrdersInfo;

class RejectClickListener implements View.OnClickListener {
    final OrdersAdapter2 adapter;
    private final OrdersInfo order;

    RejectClickListener(OrdersAdapter2 ordersAdapter2, OrdersInfo ordersinfo) {
        adapter = ordersAdapter2;
        order = ordersinfo;
    }

    public void onClick(View view) {
        // Confirm state 2 means reject, and acceptMode "no" is what the ConfirmListener receives
        // on success.
        adapter.confirmOrder(2, order);
        adapter.acceptMode = "no";
    }
}
