/*
 * Receives the parsed card list with the total and downloads counts, or an error.
 */
package unnamed;

import com.example.model.MyCardInfo;

import java.util.ArrayList;

public interface MyCardListCallback {

	public void onSuccess(ArrayList<MyCardInfo> contModels, int total, int downloads);
	
	public void onError(String errors);
}
