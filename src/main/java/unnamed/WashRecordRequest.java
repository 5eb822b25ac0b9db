/*
 * Fetches wash records: getParams packs the padded user key, session token and signed token, and
 * parseResponse maps LIST to WashRecordInfo beans and passes them with two counts to the callback.
 * The setters and setCallback must run first; parse and mapping failures all end as one error
 * string.
 */
package unnamed;

import com.example.model.WashRecordInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WashRecordRequest extends BaseRequest{

    private String userKey;
    private String sessionToken;
    private String signature;
    WashRecordCallback callback;

    @Override
    public String getUrl() {
    	return "http://www.gateway.example/igateway/BizRequest.action" ;
    }
    
    public WashRecordRequest setCallback(WashRecordCallback callback){
    	this.callback = callback;
    	return this;
    }
      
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
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean parseResponse(String strResponse) {
		if(strResponse != null){
			strResponse = UserSession.extractPayload(strResponse);
			try {
    			JSONObject object = new JSONObject(strResponse);
    			if("00".equals(object.getString("result"))){
    				ArrayList<WashRecordInfo> list = (ArrayList<WashRecordInfo>) JsonMapper.toBeanList(WashRecordInfo.class, object.getJSONArray("LIST"));
    				// total becomes the recount argument and downloads the carCount argument;
    				// either one missing or non-numeric throws JSONException and yields the
    				// parse-failure message.
    				callback.onSuccess(list,object.getInt("total"),object.getInt("downloads"));
    			}else{
    				callback.onError(object.getString("errors"));
    			}
			} catch (JSONException e) {
				// Each caught JSON or reflective mapping exception prints its trace and then sends
				// the same fixed parse-failure message.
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
		}else{
			// A null response is reported with the connection-failure message.
			callback.onError("请求通讯连接失败！");
		}
		return false;
	}

	@Override
	public byte[] getBody() {
		return null;
	}
}
