/*
 * Logs a user in. The setters store the user name, password and device id, getParams packs them,
 * and parseResponse reads the reply. On success the returned user_id is written into the
 * UserSession instance before the callback fires.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LoginRequest extends BaseRequest{

	private String userName;
	private String password;
	private String deviceId;
	LoginCallback callback;

	public LoginRequest setCallback(LoginCallback callback) {
		this.callback = callback;
		return this;
	}
	
	@Override
	public String getUrl() {
		return "http://www.paygateway.example/igateway/BizRequest.action";
	}

	public void setUserName(String userName) {
		
		this.userName = userName;
	}
	@Override
	public String getParams() {
		String content = "";
		// Argument order: userName goes second, deviceId fourth and password fifth, which differs
		// from the order of the fields.
		content = UserSession.buildPacket("1", userName,"1",deviceId,password);
		return content;
	}
	public void setPassword(String p){
		this.password=p;
	}
	@Override
	public byte[] getBody() {
		return null;
	}

	public void setDeviceId(String deviceId) {
	
		this.deviceId = deviceId;
	}
	@Override
	public boolean parseResponse(String response) {
		String responseXml;
		// A null response means no reply arrived; it is reported as a network failure without any
		// parsing.
		if(response==null){
			callback.onLoginError("网络请求失败！");
			return false;
		}
		responseXml = UserSession.extractPayload(response);
		JSONTokener parser = new JSONTokener(responseXml);
		try {
			JSONObject json = (JSONObject) parser.nextValue();
			if (json.getString("result").equals("00")) {
				// The id is saved in the session first, so onSuccess runs with the session already
				// updated.
				UserSession.ensureInstance().setUserId(json.getString("user_id"));
				callback.onSuccess(json.getString("user_id")); 
			}else {
				callback.onLoginError(json.getString("errors"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onLoginError("数据解析失败！");
		}
		return false;
	}	
}
