package unnamed;

import com.example.model.ClassType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ClassTypeRequest extends BaseRequest{
	private String encodedKey = null;
	private String plainValue = null;
	private String encodedSign = null;
	
	ClassTypeCallback callback;
	public ClassTypeRequest setCallback(ClassTypeCallback callback){
		this.callback = callback;
		return this;
	}
	
	@Override
	public String getUrl() {

		return "http://www.service.example/igateway/BizRequest.action";
	}

	public void setKey(String encodedKey2) {
		this.encodedKey = UserSession.padWithSpaces(encodedKey2);
	}

	@Override
	public String getParams() {
		return UserSession.buildPacket("1", encodedKey, "1", plainValue, encodedSign);
	}

	public void setParams(String plainValue2) {
		this.plainValue = plainValue2;
	}

	public void setSignature(String signValue2) {
		this.encodedSign = UserSession.buildSignedToken(signValue2);
	}

	@Override
	public byte[] getBody() {
		return null;
	}

	@Override
	public boolean parseResponse(String response) {
		if (response != null) {
			String strResponse = UserSession.extractPayload(response);
			JSONTokener jsonTokener = new JSONTokener(strResponse);
			try {
				JSONObject json = (JSONObject) jsonTokener.nextValue();
				String result = json.getString("result");
				if ("00".equals(result)) {
					String listStr = json.getString("LIST");
					JSONArray jsons = (JSONArray) new JSONTokener(listStr).nextValue();
					ArrayList<ClassType> classTypes = new ArrayList<ClassType>();
					for (int i = 0; i < jsons.length(); i++) {
						JSONObject json2 = (JSONObject) jsons.get(i);
						ClassType classType = new ClassType();
						if (json2.has("image_path")) {
							classType.setImage_path(json2.getString("image_path"));
						}
						if (json2.has("type_code")) {
							classType.setType_code(json2.getString("type_code"));
						}
						if (json2.has("type_desc")) {
							classType.setType_desc(json2.getString("type_desc"));
						}
						classTypes.add(classType);
					}
					callback.onClassTypesLoaded(classTypes);
				} else {
					String errors = json.getString("errors");
					callback.onClassTypesError(errors);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onClassTypesError(e.getMessage());
			}
		} else {
			callback.onClassTypesError("请求通讯失败！");
		}
		return false;
	}

}
