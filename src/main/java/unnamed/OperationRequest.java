package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class OperationRequest extends BaseRequest{
	private String firstParam = null;
	private String secondParam = null;
	private String thirdParam = null;
	
	OperationCallback callback;
	public OperationRequest setCallback(OperationCallback callback){
		this.callback = callback;
		return this;
	}
	@Override
	public String getUrl() {

		return "http://www.service.example/igateway/BizRequest.action";
	}

	public void setFirstParam(String firstParam2) {
		this.firstParam = firstParam2;
	}

	@Override
	public String getParams() {
		return UserSession.buildPacket("1", firstParam, "1", secondParam, thirdParam); 
	}

	public void setSecondParam(String secondParam2) {
		this.secondParam = secondParam2;
	}

	public void setThirdParam(String thirdParam2) {
		this.thirdParam = thirdParam2;
	}

	@Override
	public byte[] getBody() {
		return null;
	}

	@Override
	public boolean parseResponse(String response) {
		if(response != null){
			String strResponse = UserSession.extractPayload(response);
			JSONTokener jsonTokener = new JSONTokener(strResponse);
			try {
				JSONObject json = (JSONObject) jsonTokener.nextValue();
				String result = json.getString("result");
				if ("00".equals(result)) {
					callback.onOperationSuccess();
				} else {
					String errors = json.getString("errors");
					callback.onOperationError(errors);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onOperationError("请求通讯失败!");
			}
		}else{
			callback.onOperationError("请求通讯失败!");
		}
		return false;
	}

}
