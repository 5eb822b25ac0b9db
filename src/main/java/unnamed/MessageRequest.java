/*
 * Fetches a message: getParams packs the user key, session token and signature into the query, and
 * parseResponse hands the reply's message or error to the callback. The setters and setCallback
 * must run before the request is sent and its response parsed.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageRequest extends BaseRequest{
	
	MessageCallback callback;
	
    private String userKey;
    private String sessionToken;
    private String signature;
    
	@Override
	public String getUrl() {
		return "http://www.gateway.example/igateway/BizRequest.action" ;
	}

	public MessageRequest setCallback(MessageCallback callback){
		this.callback = callback;
		return this;
	}
	
    public void setUserKey(String userKey) {
    	// Stored after UserSession.padWithSpaces, so getParams sends the transformed key.
    	this.userKey = UserSession.padWithSpaces(userKey);
    }
	
	@Override
	public String getParams() {
		return UserSession.buildPacket("1", userKey, "1", sessionToken, signature);
	}

	// 接收服务器回应的sessionToken
	public void setSessionToken(String sessionToken){
		this.sessionToken = sessionToken;
	}

	// 指定签名字段
	public void setSignature(String signature) {
		this.signature = UserSession.buildSignedToken(signature);
	}
	
	@Override
	public byte[] getBody() {
		return null;
	}

	@Override
	public boolean parseResponse(String strResponse) {
		if(strResponse != null){
			strResponse = UserSession.extractPayload(strResponse);
			try {
    			JSONObject object = new JSONObject(strResponse);
    			// Result "00" reads the message field; if that field is missing, getString throws
    			// and the parse-failure message is sent instead.
    			if("00".equals(object.getString("result"))){
    				callback.onMessage(object.getString("message"));
    			}else{
    				callback.onError(object.getString("errors"));
    			}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onError("数据解析失败！");
			}
		}else{
			callback.onError("请求通讯连接失败！");
		}
		return false;
	}

}
