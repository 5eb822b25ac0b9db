/*
 * Receives the parsed order list, or an error message.
 */
package unnamed;

import com.example.model.OrdersInfo;

import java.util.ArrayList;

public interface OrderListCallback {

	public void onSuccess(ArrayList<OrdersInfo> models);

	public void onError(String errors);

}
