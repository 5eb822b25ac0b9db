/*
 * Receives a list of CarBrand records (possibly null) or a failure message.
 */
package unnamed;

import java.util.ArrayList;

public interface CarBrandCallback {
	void onSuccess (ArrayList carBrands);
	void onCarBrandFailure(String msg);
}
