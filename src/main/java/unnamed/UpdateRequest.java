/*
 * Asks for update information: getParams packs the padded key, session token and signed token, and
 * parseResponse maps the VERINFO object to UpDataInfo for the callback. The session token is set
 * through setParams. An empty VERINFO object is reported as onSuccess(null) rather than as a
 * mapped object.
 */
package unnamed;

import com.example.model.UpDataInfo;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UpdateRequest extends BaseRequest{
    private String userKey = null;
    private String sessionToken = null;
    private String signature = null;

    @Override
    public String getUrl() {
    	return "http://www.gateway.example/igateway/BizRequest.action" ;
    }
    
    public UpdateRequest setCallback(UpdateCallback callback){
    	this.callback = callback;
    	return this;
    }
    
    UpdateCallback callback;

    /** 获取userKey */
    public void setKey(String userKey) {
    	this.userKey = UserSession.padWithSpaces(userKey);
    }

	@Override
	public String getParams() {
		return UserSession.buildPacket("1", userKey, "1", sessionToken, signature);
	}

	// 接收服务器回应的sessionToken
	public void setParams(String sessionToken){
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
			JSONTokener jsonParser = new JSONTokener(strResponse);
			try {
				JSONObject object = (JSONObject) jsonParser.nextValue();
				if("00".equals(object.getString("result"))){// 成功
					// VERINFO is read as text and parsed again, so the same string can be compared
					// with "{}" below.
					String strVerInfo = object.getString("VERINFO");
					JSONTokener jsonParser2 = new JSONTokener(strVerInfo);
					JSONObject object2 = (JSONObject) jsonParser2.nextValue();
					// Mapping runs even for an empty object, so a mapping failure on {} ends in
					// the parse-failure message instead of onSuccess(null).
					UpDataInfo upDataInfo = (UpDataInfo) JsonMapper.toBean(UpDataInfo.class,object2);
					// Only the exact text {} counts as no update; e.g. { } with a space inside is
					// mapped and passed on.
					if ("{}".equals(strVerInfo)) {
						callback.onSuccess(null);
					}else{
						callback.onSuccess(upDataInfo);
					}
				}else{// 失败
					callback.onError(object.getString("errors"));
				}
			} catch (JSONException e) {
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
			callback.onError("请求通讯失败！");
		}
		return false;
	}
}
