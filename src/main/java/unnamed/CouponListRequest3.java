/*
 * Fetches wash coupons: getParams builds the query from the user key, session token and signature
 * set beforehand, and parseResponse turns the reply into a list of WashCouponInfo for the
 * callback. The setters must run before getParams, and setCallback before parseResponse, since
 * outcomes reach callers only through the callback.
 */
package unnamed;

import com.example.model.WashCouponInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponListRequest3 extends BaseRequest{
	CouponListCallback3 callback;

    private String userKey;
    private String sessionToken;
    private String signature;

    @Override
    public String getUrl() {
    	return "http://www.gateway.example/igateway/BizRequest.action" ;
    }
    
    public CouponListRequest3 setCallback(CouponListCallback3 callback){
    	this.callback = callback;
    	return this;
    }

    public void setUserKey(String userKey) {
    	// The key is stored only after passing through UserSession.padWithSpaces, so getParams
    	// sends the transformed value.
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
		// Stores the result of UserSession.buildSignedToken, not the raw argument.
		this.signature = UserSession.buildSignedToken(signature);
	}

	@Override
	public byte[] getBody() {
		// No body; the request data is carried by getParams.
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean parseResponse(String strResponse) {
		if(strResponse != null){
			strResponse = UserSession.extractPayload(strResponse);
			try {
				JSONObject object = new JSONObject(strResponse);
				// Only a result of "00" counts as success; any other code forwards the server's
				// errors text.
				if("00".equals(object.getString("result"))){
					ArrayList<WashCouponInfo> list = (ArrayList<WashCouponInfo>) JsonMapper.toBeanList(WashCouponInfo.class, object.getJSONArray("LIST"));
					callback.onSuccess(list);
				}else{
					callback.onWashCouponsError(object.getString("errors"));
				}
			} catch (JSONException e) {
				// Each caught JSON or reflective mapping exception prints its trace and then sends
				// the same fixed parse-failure message.
				e.printStackTrace();
				callback.onWashCouponsError("数据解析失败！");
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				callback.onWashCouponsError("数据解析失败！");
			} catch (InstantiationException e) {
				e.printStackTrace();
				callback.onWashCouponsError("数据解析失败！");
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				callback.onWashCouponsError("数据解析失败！");
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				callback.onWashCouponsError("数据解析失败！");
			}
		}else{
			// A null response is reported with the connection-failure message.
			callback.onWashCouponsError("请求通讯连接失败！");
		}
		// Returns false on every path, whatever the outcome.
		return false;
	}
}
