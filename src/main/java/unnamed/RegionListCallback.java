/*
 * Receives the list of region names, or an error text.
 */
package unnamed;

import java.util.ArrayList;

public interface RegionListCallback {
	@SuppressWarnings("rawtypes")
	void onSuccess(ArrayList regionList);
	void onRegionListError(String err);
}
