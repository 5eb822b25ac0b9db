/*
 * Registers a user from a user name, a password and a device id, and returns the new user_id
 * through the callback. The setters store the values unchanged, getParams packs them, and
 * parseResponse reads the unwrapped reply. Unlike LoginRequest, it does not write the id into
 * UserSession.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RegisterRequest extends BaseRequest{

	RegisterCallback callback;
	private String userName = null;
	private String password = null;
	private String deviceId = null;

	public RegisterRequest setCallback(RegisterCallback callback) {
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
		// Argument order: userName goes second, password fourth and deviceId fifth, unlike
		// LoginRequest, which sends deviceId before password.
		content = UserSession.buildPacket("1", userName, "1", password, deviceId);
		return content;
	}

	public void setPassword(String p) {
		this.password = p;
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

		if (response != null) {
			String responseXml = UserSession.extractPayload(response);
			JSONTokener parser = new JSONTokener(responseXml);
			JSONObject json;
			try {
				json = (JSONObject) parser.nextValue();

				if ("00".equals(json.getString("result"))) {

					callback.onSuccess(json.getString("user_id"));
				} else {
					callback.onError(json.getString("errors"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure reports the exception's toString, so the message includes the
				// exception class name.
				callback.onError(e.toString());

			}
		} else {
			callback.onError("通信连接失败！");
			return false;
		}
		return false;
	}

}
