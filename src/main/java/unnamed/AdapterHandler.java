/*
 * Runs the adapter's request results on the handler's thread, so the progress dialog, the listener
 * and the toast are touched there rather than in the network callback. Message 0 reports success
 * and message 1 reports an error; any other value is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.HomeActivity;

class AdapterHandler extends Handler {
    final OrdersAdapter2 adapter;

    AdapterHandler(OrdersAdapter2 ordersAdapter2) {
        super();
        adapter = ordersAdapter2;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        // success
        case 0:
            adapter.progressDialog.cancel();
            // The adapter's listener must have been set through setListener, because it is called
            // here without a null check.
            adapter.listener.onConfirmed(adapter.acceptMode);
            HomeActivity.needRefresh = true;
            return;
        // error
        case 1:
            adapter.progressDialog.cancel();
            // adapter.message is written by onError before message 1 is sent, so it holds that
            // call's error text.
            ToastUtil.show(adapter.context, adapter.message);
            return;
        }
    }

}
