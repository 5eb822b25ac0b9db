/*
 * Submits a transaction: getParams packs the padded user key, session token and signed token, and
 * parseResponse passes the returned trans_id or an error text to the callback. The setters and
 * setCallback must be called before the request runs.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionRequest extends BaseRequest{
	TransactionCallback callback;
    private String userKey;
    private String sessionToken;
    private String signature;

    @Override
    public String getUrl() {
    	return "http://www.gateway.example/igateway/BizRequest.action" ;
    }
    
    public TransactionRequest setCallback(TransactionCallback callback){
    	this.callback = callback;
    	return this;
    }
    
    // 获取userKey
    public void setUserKey(String userKey) {
    	this.userKey = UserSession.padWithSpaces(userKey);
    }

	@Override
	public String getParams() {
		return UserSession.buildPacket("1", userKey , "1", sessionToken, signature);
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
			// Logs the unwrapped payload at error level for each non-null response, before
			// parsing.
			Log.e("strResponse", strResponse);
			try {
				JSONObject object = new JSONObject(strResponse);
				if("00".equals(object.getString("result"))){// 成功
					// Success needs a trans_id field; if it is absent, getString throws and the
					// parse-failure message is sent instead.
					callback.onSuccess(object.getString("trans_id"));
				}else{// 失败
					callback.onTransactionError(object.getString("errors"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onTransactionError("服务器响应解析失败！");
			}
		}else{
			callback.onTransactionError("请求通讯连接失败！");
		}
		return false;
	}
}
