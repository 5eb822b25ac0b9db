/*
 * Receives either the parsed channel list or an error message.
 */
package unnamed;

import com.example.model.ChannelInfo;

import java.util.ArrayList;

public interface ChannelListCallback {

	public void onSuccess(ArrayList<ChannelInfo> models);
	public void onError(String errors);
}
