/*
 * Receives update info, null when there is none, or an error text.
 */
package unnamed;

import com.example.model.UpDataInfo;

public interface UpdateCallback {
	void onSuccess(UpDataInfo upDataInfo);
	void onError(String err);
}
