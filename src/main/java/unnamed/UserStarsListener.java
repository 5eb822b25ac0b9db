/*
 * Callback pair through which UserStarsRequest reports a UserStarsInfo object or an error text.
 */
package unnamed;

import com.example.model.UserStarsInfo;

public interface UserStarsListener {
	void onUserStarsLoaded(UserStarsInfo data);
	
	void onFailure(String error);
}
