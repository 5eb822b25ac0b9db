/*
 * Callback pair through which RecordDetailRequest reports a list of records or an error text.
 */
package unnamed;

import java.util.ArrayList;

public interface RecordDetailListener {
	void onFailure(String error);
	
	void onRecordsLoaded(ArrayList data);
}
