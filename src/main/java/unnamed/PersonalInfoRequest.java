/*
 * Queries personal information for a user, a token and a device id, and maps the whole reply
 * object onto PersonalInfo. getParams packs the stored values with UserSession.buildPacket.
 * parseResponse unwraps the reply, checks the result code and hands the top-level JSON object to
 * JsonMapper.toBean.
 */
package unnamed;

import com.example.model.PersonalInfo;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 查询个人信息
 *
 */
public class PersonalInfoRequest extends BaseRequest{
	private String userId = null;
	private String token = null;
	private String deviceId = null;
	PersonalInfoCallback callback;

	public PersonalInfoRequest setCallback(PersonalInfoCallback callback) {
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

	public void setToken(String s) {
	
		this.token =s;
	}

	@Override
	public String getParams() {
		String content = "";
		// Argument order: userId goes second, token fourth and deviceId fifth.
		content = UserSession.buildPacket("1", userId, "1", token, deviceId);
		return content;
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
		if (response != null) {
			responseXml = UserSession.extractPayload(response);
			JSONObject json;
			JSONTokener parser = new JSONTokener(responseXml);
			try {
				json = (JSONObject) parser.nextValue();
				if ("00".equals(json.getString("result"))) {
					// The whole reply object, including result, is given to the mapper, not a
					// nested field.
					PersonalInfo model = (PersonalInfo) JsonMapper.toBean(
							PersonalInfo.class, json);
					callback.onSuccess(model);
			} else {
				callback.onError(json.getString("errors"));
			}
		} catch (JSONException e) {
			// JSON failures and the mapper's reflection failures all log the trace and report the
			// same fixed message.
			e.printStackTrace();
			callback.onError("数据解析失败！");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			callback.onError("数据解析失败！");
		} catch (InstantiationException e) {
			e.printStackTrace();
			callback.onError("数据解析失败！");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			callback.onError("数据解析失败！");
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			callback.onError("数据解析失败！");
		}
		} else {
			callback.onError("网络请求失败！");
		}
		// Returns false on every path; the callback carries the outcome.
		return false;
	}

}
