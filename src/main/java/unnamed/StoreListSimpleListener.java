/*
 * Callback pair through which StoreListSimpleRequest reports a store list or an error text.
 */
package unnamed;

import java.util.ArrayList;

public interface StoreListSimpleListener {
	void onFailure(String error);
	
	void onStoreListLoaded(ArrayList data);
}
