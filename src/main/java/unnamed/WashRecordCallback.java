/*
 * Receives wash records with two counts, or an error text.
 */
package unnamed;

import java.util.ArrayList;

public interface WashRecordCallback {
	@SuppressWarnings("rawtypes")
	void onSuccess(ArrayList list,int recount,int carCount);
	void onError(String err);
}
