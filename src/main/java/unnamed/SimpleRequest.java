/*
 * Generic gateway call whose reply matters only for its result code, reported through
 * SimpleCallback. The user id and key setters pad their values with UserSession.padWithSpaces, and
 * getParams packs them with the sign.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleRequest extends BaseRequest {

	SimpleCallback callback;
	/**
	 * These fields start null, so buildPacket receives null for any setter not called before
	 * getParams.
	 */
	private String userId;
	private String sign;
	private String key;
	
	public SimpleRequest setCallback(SimpleCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public String getUrl() {
		return "http://www.pay-gateway.example/igateway/BizRequest.action";
	}  
	
	
	public void setUserId(String s) {
		this.userId = UserSession.padWithSpaces(s);
	}

	@Override
	public String getParams() {
		return UserSession.buildPacket("1", this.userId, "1", this.sign, this.key);
	}
	
	
	public void setSign(String s) {
		this.sign = s;
	}
	public void setKey(String s){
		this.key = UserSession.padWithSpaces(s);
	}

	@Override
	public byte[] getBody() {
		return null;
	}

	@Override
	public boolean parseResponse(String response) {
		if (response != null) {
			response = UserSession.extractPayload(response);
			try {
				 JSONObject jsonObject = new JSONObject(response);
				if ("00".equals(jsonObject.getString("result")))
				{
					callback.onSuccess();
				}else
				{
					callback.onSimpleRequestFailure(jsonObject.getString("errors"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onSimpleRequestFailure("数据解析失败！");
			}
		} else {
			// A null response means nothing came back and gets the connection-failure text.
			// Unparsable JSON or a missing result field gets the parse-failure text instead.
			callback.onSimpleRequestFailure("请求通讯连接失败！");
		}
		return false;

	}

}
