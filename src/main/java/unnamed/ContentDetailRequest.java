package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentDetailRequest extends BaseRequest {
	private String encodedKey;
	private String plainValue;
	private String encodedSign;
	
	ContentDetailCallback callback;
	public ContentDetailRequest setListener(ContentDetailCallback callback){
		this.callback = callback;
		return this;
	}

	@Override
	public String getUrl() {

		return "http://www.service.example/igateway/BizRequest.action";
	}

	public void setUserId(String encodedKey) {
		this.encodedKey = UserSession.padWithSpaces(encodedKey);
	}

	@Override
	public String getParams() {
		return UserSession.buildPacket("1", encodedKey, "1", plainValue, encodedSign); 
	}

	public void setParams(String plainValue) {
		this.plainValue = plainValue;
	}

	public void setToken(String encodedSign) {
		this.encodedSign = UserSession.buildSignedToken(encodedSign);
	}

	@Override
	public byte[] getBody() {
		return null;
	}

	@Override
	public boolean parseResponse(String response) {
		if (response != null) {
			String strResponse = UserSession.extractPayload(response);
			try {
				JSONObject json = new JSONObject(strResponse);
				String result = json.getString("result");
				if ("00".equals(result)) {
					String content_detail = json.getString("content_detail");
					callback.onContentDetailLoaded(content_detail);
				} else {
					String errors = json.getString("errors");
					callback.onError(errors);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onError("数据解析失败！");
			}
		} else {
			callback.onError("请求通讯连接失败！");
		}
		return false;
	}
}
