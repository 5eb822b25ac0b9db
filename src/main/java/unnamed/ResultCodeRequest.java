/*
 * Sends a gateway request whose reply carries only a result code, and reports success or failure
 * through a ResultCodeListener. The server's result code is passed along with its errors text, so
 * callers can tell failure cases apart. Local failures use the fixed status "123".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultCodeRequest extends BaseRequest{
	private String mobile;
	private String userCode;
	private String signKey;
	
	ResultCodeListener listener;
	
	public ResultCodeRequest setListener(ResultCodeListener listener){
		this.listener = listener;
		return this;
	}
	
	@Override
	public String getUrl() {
		return "http://api.example/igateway/BizRequest.action";
	}
	
	public void setMobile(String mobile) {
		this.mobile = UserSession.padWithSpaces(mobile);
	}
	
	@Override
	public String getParams() {
		return UserSession.buildPacket("1", mobile, "1", userCode, signKey);
	}
	
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	
	public void setSignKey(String signKey) {
		// Stores the buildSignedToken output, so getParams never sees the raw key.
		this.signKey = UserSession.buildSignedToken(signKey);
	}
	
	@Override
	public byte[] getBody() {
		return null;
	}
	
	@Override
	public boolean parseResponse(String strResponse){
		if(strResponse != null){
			strResponse = UserSession.extractPayload(strResponse);
			JSONObject jo;
			try{
				jo = new JSONObject(strResponse);
				String result = jo.getString("result");
				if ("00".equals(result)) {
					listener.onSuccess();
				}else {
					String errors = jo.getString("errors");
					listener.onResultCodeFailure(errors,result);
				}
			}catch (JSONException e){
				e.printStackTrace();
				// A parse failure gets the same message and status as a null response, so the
				// listener cannot tell the two apart.
				listener.onResultCodeFailure("请求通讯连接失败！", "123");
			}
		}else {
			listener.onResultCodeFailure("请求通讯连接失败！", "123");
		}
		
		return false;
	}
}
