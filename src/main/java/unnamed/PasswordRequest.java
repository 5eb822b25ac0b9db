/*
 * Sends a mobile number, an SMS code and a new password, and reports acceptance or an error. The
 * mobile is padded with UserSession.padWithSpaces and the new password is passed through
 * UserSession.buildSignedToken when set, so getParams packs the transformed values. parseResponse
 * signals success through onMoveCarSubmitted.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordRequest extends BaseRequest {

	private String newPassword;
	private String mobile;
	private String smsCode;
	PasswordCallback callback;

	public PasswordRequest setCallback(PasswordCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public String getUrl() {
		return "http://www.paygateway.example/igateway/BizRequest.action";
	}

	public void setMobile(String mobile) {

		this.mobile = UserSession.padWithSpaces(mobile);
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = UserSession.buildSignedToken(newPassword);
	}

	public void setSmsCode(String smsCode) {

		this.smsCode = smsCode;
	}

	@Override
	public String getParams() {
		String content = "";

		// Argument order: mobile goes second, smsCode fourth and newPassword fifth.
		content = UserSession.buildPacket("1", mobile, "1", smsCode, newPassword);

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
			JSONObject json;
			try {
				json = new JSONObject(responseXml);

				// Only "00" is success; any other result forwards the reply's errors text to
				// onMoveCarSubmitError.
				if ("00".equals(json.getString("result"))) {
					callback.onMoveCarSubmitted();
				} else {
					callback.onMoveCarSubmitError(json.getString("errors"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onMoveCarSubmitError("响应数据解析失败！");
			}
		} else {
			callback.onMoveCarSubmitError("请求通讯连接失败！");
			return false;
		}
		return false;
	}
}
