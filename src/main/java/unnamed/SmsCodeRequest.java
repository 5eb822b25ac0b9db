/*
 * Asks the gateway to send an SMS verification code and reports the result through
 * SmsCodeCallback. The setters store values unchanged. The reply is unwrapped with
 * UserSession.extractPayload and only its result code is examined, so success yields a fixed
 * confirmation string. Always returns false.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SmsCodeRequest extends BaseRequest {

	SmsCodeCallback callback;
	private String userId = null;
	private String sign = null;
	private String key = null;
	
	public SmsCodeRequest setCallback(SmsCodeCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public String getUrl() {
		return "http://www.pay-gateway.example/igateway/BizRequest.action";
	}  
	
	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String getParams() {
		// The argument order differs from the other gateway requests: key goes in the second slot,
		// and user id and sign in the fourth and fifth. Callers must set values to fit this
		// layout.
		return UserSession.buildPacket("1", this.key, "1", this.userId, this.sign);
	}
	
	
	public void setSign(String sign) {
			this.sign = sign;
		}

	@Override
	public byte[] getBody() {
		return null;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
  
	@Override
	public boolean parseResponse(String response) {
		if (response != null) {
			response = UserSession.extractPayload(response);
			JSONTokener jsonParser = new JSONTokener(response);
			try {
				JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
				
				if ("00".equals(jsonObject.getString("result"))) {
					callback.onSmsCodeSuccess("验证码发送成功！");
				} else {
					callback.onSmsCodeFailure(jsonObject.getString("errors"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onSmsCodeFailure("请求验证码失败！");
			}
		} else {
			callback.onSmsCodeFailure("请求验证码失败！");
		}
		return false;
	}

}
