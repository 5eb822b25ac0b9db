/*
 * Callback pair through which ReserveListRequest reports a reservation list or an error text.
 */
package unnamed;

import java.util.ArrayList;

public interface ReserveListListener {
	void onFailure(String error);
	
	void onReserveListLoaded(ArrayList data);
}
