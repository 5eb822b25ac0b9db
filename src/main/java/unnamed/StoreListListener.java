/*
 * Callback pair for StoreListRequest: a store list with total and downloads counts, or an error
 * text.
 */
package unnamed;

import java.util.ArrayList;

public interface StoreListListener {
	void onFailure(String error);
	
	void onStoreListLoaded(ArrayList data,int total,int downloads);
}
