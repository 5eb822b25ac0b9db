/*
 * Receives one CarsInfo built from the reply, or a failure message.
 */
package unnamed;

import com.example.model.CarsInfo;

public interface CarsCallback {
	void onSuccess (CarsInfo info);
	void onCarsFailure(String msg);
}
