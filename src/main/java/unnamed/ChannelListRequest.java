/*
 * Requests a page of channels for a user and turns the reply into ChannelInfo objects. The setters
 * store userId, channelType and pageNo unchanged, and getParams packs them with
 * UserSession.buildPacket. parseResponse unwraps the reply, reads the LIST string as a JSON array
 * and passes the built list to the callback set earlier through setCallback.
 */
package unnamed;

import com.example.model.ChannelInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 专属活动列表
 *
 */
public class ChannelListRequest extends BaseRequest {

	private String userId = null;
	private String channelType = null;
	private String pageNo = null;
	ChannelListCallback callback;

	public ChannelListRequest setCallback(ChannelListCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public String getUrl() {
		return "http://www.paygateway.example/igateway/BizRequest.action";

	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	@Override
	public String getParams() {
		String content = "";
		// Argument order: userId goes second, channelType fourth and pageNo fifth.
		content = UserSession.buildPacket("1", userId, "1", channelType, pageNo);
		return content;
	}

	@Override
	public byte[] getBody() {
		return null;
	}

	@Override
	public boolean parseResponse(String response) {
		String responseXml;
		if (response != null) {
			responseXml = UserSession.extractPayload(response);
		JSONTokener parser = new JSONTokener(responseXml);
		JSONObject json;
		try {
			json = (JSONObject) parser.nextValue();

			if ("00".equals(json.getString("result"))) {

				String jsStr = json.getString("LIST");
				// LIST arrives as a string holding JSON, so it is tokenized a second time rather
				// than read as a nested array.
				parser = new JSONTokener(jsStr);
				JSONArray list = (JSONArray) parser.nextValue();
				ArrayList<ChannelInfo> models = new ArrayList<ChannelInfo>();
				for (int i = 0; i < list.length(); i++) {
					// json is reused for each element, so after the loop it no longer refers to
					// the top-level reply.
					json = (JSONObject) list.get(i);
					ChannelInfo model = new ChannelInfo();

					model.setChannel_id(json.getString("channel_id"));
					model.setChannel_name(json.getString("channel_name"));
					// image_path is optional. channel_id and channel_name are required, and a
					// missing one throws JSONException, which discards the whole list.
					if (json.has("image_path")) {
						model.setImage_path(json.getString("image_path"));
					}
					models.add(model);
				}
				callback.onSuccess(models);
			} else {

				callback.onError(json.getString("errors"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onError("数据解析失败！");
		}
		// Both branches return false; results travel only through the callback.
		return false;
	}else {
		callback.onError("请求通讯失败！");
	return false;
	}
	}

}
