/*
 * Callback that receives either the parsed store list or a failure message.
 */
package unnamed;

import java.util.ArrayList;

public interface AllStoresCallback {
	void onSuccess (ArrayList stores);
	void onFailure(String msg);
}
