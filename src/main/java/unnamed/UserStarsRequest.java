/*
 * Fetches a single UserStarsInfo from the gateway and reports it through a UserStarsListener. The
 * mobile number and sign key pass through UserSession transforms when set. On a "00" result,
 * BeanMapper maps the whole top-level reply object into UserStarsInfo. JSON and reflection
 * failures from that mapping all reach the listener as the same parse-failure text.
 */
package unnamed;

import com.example.model.UserStarsInfo;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserStarsRequest extends BaseRequest{
	private String mobile;
	private String userCode;
	private String signKey;
	
	UserStarsListener listener;
	
	public UserStarsRequest setListener(UserStarsListener listener){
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
					Class tClass = UserStarsInfo.class;
					// The top-level object, result key included, is the mapping source, and
					// BeanMapper's reflection exceptions are caught below.
					UserStarsInfo tmp = (UserStarsInfo)BeanMapper.map(tClass, jo);
					listener.onUserStarsLoaded(tmp);
				}else {
					String errors = jo.getString("errors");
					listener.onFailure(errors);
				}
			}catch (JSONException e){
				e.printStackTrace();
				listener.onFailure("数据解析失败！");
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				listener.onFailure("数据解析失败！");
			} catch (InstantiationException e) {
				e.printStackTrace();
				listener.onFailure("数据解析失败！");
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				listener.onFailure("数据解析失败！");
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				listener.onFailure("数据解析失败！");
			}
		}else {
			listener.onFailure("请求通讯连接失败！");
		}
		
		// Returns false whenever it returns, so the outcome reaches callers only through the
		// listener.
		return false;
	}
}
