/*
 * Handles a tap on an order row's accept button by sending an accept confirmation for that row's
 * order and recording "yes" as the mode to report once the request succeeds.
 */
package unnamed;

import android.view.View;

import com.example.model.OrdersInfo;

class AcceptClickListener implements View.OnClickListener {
    final OrdersAdapter2 adapter;
    private final OrdersInfo order;

    AcceptClickListener(OrdersAdapter2 ordersAdapter2, OrdersInfo ordersinfo) {
        adapter = ordersAdapter2;
        order = ordersinfo;
    }

    public void onClick(View view) {
        // Confirm state 1 means accept; RejectClickListener sends 2 for the same order.
        adapter.confirmOrder(1, order);
        adapter.acceptMode = "yes";
    }
}
