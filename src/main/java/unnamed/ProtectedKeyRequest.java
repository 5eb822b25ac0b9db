/*
 * Requests a protected key from the gateway and reports it through a ProtectedKeyListener. A null
 * response is checked first. A parse failure forwards the JSONException message rather than a
 * fixed text.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ProtectedKeyRequest extends BaseRequest{
	private String mobile;
	private String userCode;
	private String signKey;
	
	ProtectedKeyListener listener;
	
	public ProtectedKeyRequest setListener(ProtectedKeyListener listener){
		this.listener = listener;
		return this;
	}
	
	@Override
	public String getUrl() {
		return "http://api.example/igateway/BizRequest.action";
	}
	
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	@Override
	public String getParams() {
		// Passes signKey before userCode, the reverse of the argument order that the other
		// requests here use with buildPacket.
		String packet = UserSession.buildPacket("1", mobile, "1", signKey, userCode);
		return packet;
	}
	
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	
	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}
	
	@Override
	public byte[] getBody() {
		return null;
	}
	
	@Override
	public boolean parseResponse(String strResponse){
		if(strResponse == null){
			listener.onFailure("检查是否连接网络？");
		}else {
			strResponse = UserSession.extractPayload(strResponse);
			JSONTokener jt = new JSONTokener(strResponse);
			JSONObject jo;
			try {
				jo = (JSONObject)jt.nextValue();
				String result = jo.getString("result");
				// Only "00" counts as success. Any other code reads errors, and a missing errors
				// key falls into the JSONException path.
				if ("00".equals(result)) {
					String protectedKey = jo.getString("protected_key");
					listener.onKeyReceived(protectedKey);
				}else {
					String errors = jo.getString("errors");
					listener.onFailure(errors);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				listener.onFailure(e.getMessage());
			}
		}
		
		return false;
	}
}
