/*
 * Checks reachability: it sends the user key, signature and session token exactly as given and
 * reports success or an error text to the callback. Unlike the other keyed requests, the key and
 * signature are stored without any transformation.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NetworkCheckRequest extends BaseRequest{
    private String userKey;
    private String sessionToken;
    private String signature;
    NetworkCheckCallback callback;

    @Override
    public String getUrl() {
    	return "http://www.gateway.example/igateway/BizRequest.action" ;
    }
    
    public NetworkCheckRequest setCallback(NetworkCheckCallback callback){
    	this.callback = callback;
    	return this;
    }

    // 获取userKey
    public void setUserKey(String userKey) {
    	this.userKey = userKey;
    }

	@Override
	public String getParams() {
		// Here the signature comes before sessionToken, the reverse of the argument order in the
		// other requests.
		return UserSession.buildPacket("1", userKey , "1", signature, sessionToken);
	}

	// 接收服务器回应的sessionToken
	public void setSessionToken(String sessionToken){
		this.sessionToken = sessionToken;
	}

	// 指定签名字段
	public void setSignature(String signature) {
		this.signature = signature;
	}

	@Override
	public byte[] getBody() {
		return null;
	}
	
	@Override
	public boolean parseResponse(String strResponse) {
		// A null response gets its own message asking the user to check the network, not the
		// generic connection-failure text.
		if(strResponse == null){
			callback.onError("检查网络是否可用？");
		}else{
			strResponse = UserSession.extractPayload(strResponse);
			JSONTokener jsonParser = new JSONTokener(strResponse);
			try {
				// The cast expects the payload to be a JSON object; any other JSON value throws
				// ClassCastException, which this catch does not handle.
				JSONObject object = (JSONObject) jsonParser.nextValue();
				if("00".equals(object.getString("result"))){// 成功
					callback.onSuccess();
				}else{// 失败
					callback.onError(object.getString("errors"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onError("数据解析失败！");
			}
		}
		return false;
	}
}
