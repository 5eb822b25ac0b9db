/*
 * Callback pair for MaintenanceRequest: timeline data plus a record list, or error text with a
 * status.
 */
package unnamed;

import com.example.model.TimelineDate;

import java.util.ArrayList;

public interface MaintenanceListener {
	void onMaintenanceLoaded(TimelineDate data1, ArrayList data2);
	
	void onFailure(String error,String status);
}
