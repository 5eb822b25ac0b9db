/*
 * Requests car details from the gateway and maps the whole reply object onto a CarsInfo through
 * BeanMapper.toBean. The user id and key setters pad their values with UserSession.padWithSpaces,
 * and getParams packs them with the sign. parseResponse handles three cases: a missing response, a
 * non-00 result, and a JSON or reflection failure during mapping. It reports each through
 * CarsCallback and always returns false.
 */
package unnamed;

import com.example.model.CarsInfo;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;
import org.json.JSONObject;

public class CarsRequest extends BaseRequest {

	CarsCallback callback;
	private String userId = null;
	private String sign = null;
	private String key = null;
	
	public CarsRequest setCallback(CarsCallback callback) {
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

	@Override
	public byte[] getBody() {
		return null;
	}
	
	public void setKey(String s) {
		this.key = UserSession.padWithSpaces(s);
	}
  
	@Override
	public boolean parseResponse(String response) {
		if (response != null) {
			 response = UserSession.extractPayload(response);
			try {
				 JSONObject jsonObject = new JSONObject(response);
				if ("00".equals(jsonObject.getString("result")))
				{
					// The full response object, result field included, goes to BeanMapper. Each
					// reflective exception it can raise is caught below and reported with the same
					// parse-failure text as bad JSON.
					CarsInfo info = (CarsInfo) BeanMapper.toBean(
							CarsInfo.class, jsonObject);
					callback.onSuccess(info);
				}else
				{
					callback.onCarsFailure(jsonObject.getString("errors"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onCarsFailure("数据解析失败！");
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				callback.onCarsFailure("数据解析失败！");
			} catch (InstantiationException e) {
				e.printStackTrace();
				callback.onCarsFailure("数据解析失败！");
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				callback.onCarsFailure("数据解析失败！");
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				callback.onCarsFailure("数据解析失败！");
			}
		} else {
			callback.onCarsFailure("请求通讯连接失败！");
		}
		return false;

	}

	

}
