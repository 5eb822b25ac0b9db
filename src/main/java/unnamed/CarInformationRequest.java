package unnamed;

import android.util.Log;

import com.example.model.CarInformation;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarInformationRequest extends BaseRequest{
	private String encodedKey;
	private String plainValue;
	private String encodedSign;

	CarInformationCallback callback;
	public CarInformationRequest setCallback(CarInformationCallback callback){
		this.callback = callback;
		return this;
	}
	
	@Override
	public String getUrl() {

		return "http://www.service.example/igateway/BizRequest.action";
	}

	public void setEncodedKey(String encodedKey2) {
		this.encodedKey = UserSession.padWithSpaces(encodedKey2);
	}

	@Override
	public String getParams() {
		return UserSession.buildPacket("1", encodedKey, "1", plainValue, encodedSign); 
	}

	public void setPlainValue(String plainValue2) {
		this.plainValue = plainValue2;
	}

	public void setEncodedSign(String signValue2) {
		this.encodedSign = UserSession.buildSignedToken(signValue2);
	}

	@Override
	public byte[] getBody() {
		return null;
	}

	@SuppressWarnings("unused")
	@Override
	public boolean parseResponse(String response) {
		if (response != null) {
			String strResponse = UserSession.extractPayload(response);
			Log.e("strResponse",strResponse);
			try {
				JSONObject json = new JSONObject(strResponse);
				String result = json.getString("result");
				if ("00".equals(result)) {
					Class<CarInformation> cls = CarInformation.class;
					
					String listStr = json.getString("LIST");
					JSONArray jsons = new JSONArray(listStr);
					ArrayList<CarInformation> list = (ArrayList<CarInformation>) JsonMapper.toBeanList(cls, jsons);
					callback.onCarInfoList(list);
				} else {
					String errors = json.getString("errors");
					callback.onError(errors);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onError(e.toString());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				callback.onError(e.toString());
			} catch (InstantiationException e) {
				e.printStackTrace();
				callback.onError(e.toString());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				callback.onError(e.toString());
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				callback.onError(e.toString());
			}
		} else {
			callback.onError("请求通讯连接失败！");
		}
		return false;
	}

}
