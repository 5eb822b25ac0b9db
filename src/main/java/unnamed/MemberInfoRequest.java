/*
 * Fetches member details from a separate JSON service rather than the packet format used by the
 * other requests. sendForCurrentUser builds a JSON payload with the session's user id, stores it
 * through setPayload and hands the request to HttpHelper; getParams returns that stored string.
 * parseResponse strips the reply with UserSession.stripBrackets and picks a branch by which status
 * key is present. On success it fills a MemberInfo from whichever fields exist and reports to the
 * callback.
 */
package unnamed;

import com.example.model.MemberInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MemberInfoRequest extends AbstractBizRequest{
	private String sessionId = null;
	/**
	 * Holds the full form parameter, already prefixed, exactly as getParams returns it; it stays
	 * null until setPayload runs.
	 */
	private String payload = null;
	
	private String cacheKey = null;
	MemberInfoCallback callback;
	
	public MemberInfoRequest setCallback(MemberInfoCallback callback) {
		this.callback = callback;
		return this;
	}

	/** Asks the member service (messageId 0001) for the signed-in user's member info. */
	public static void sendForCurrentUser(MemberInfoCallback callback) {
		MemberInfoRequest request = new MemberInfoRequest().setCallback(callback);
		JSONObject json = new JSONObject();
		try {
			json.put("messageId", "0001");
			json.put("userId", UserSession.ensureInstance().getUserId());
		} catch (JSONException e) {
			// A put failure is only logged; the request is still sent with whatever the JSON
			// object holds.
			e.printStackTrace();
		}
		request.setPayload(json.toString());
		new HttpHelper().send(request, 1);
	}
	@Override
	public String getUrl() {		
		return "http://203.0.113.13:8090/np/jersey/jerseyService.do";
	}
	
	public void setPayload(String json){
		// For example, a json of "{}" gives the payload inJson={}.
		payload = "inJson=" + json;
	}
	
	@Override
	public String getParams() {
		return payload;
	}

	@Override
	public byte[] getBody() {
		return null;
	}

	@Override
	public boolean parseResponse(String response) {
		String responseXml;
		if(response==null){
			callback.onMemberInfoError("网络请求失败！");
			return false;
		}
		
		responseXml = UserSession.stripBrackets(response);
		JSONTokener parser = new JSONTokener(responseXml);
		JSONObject json;
		try {
			Object value = parser.nextValue();
			// A reply that is not a JSON object, such as an array, is reported as a service error
			// instead of being cast.
			if(!(value instanceof JSONObject)){
				callback.onMemberInfoError("服务异常！");
				return false;
			}
			json = (JSONObject) value;
			// Key order decides the branch: statusCd first, then successMsg, then errMsg. A reply
			// with none of them is a service error.
			if(json.has("statusCd")){
				MemberInfo model = new MemberInfo();
				// Only a statusCd of "1000" fills the model; any other value is reported as a
				// service error.
				if("1000".equals(json.getString("statusCd"))){
					model.setUserId(json.getString("userId"));
					// The id is saved to the session before the optional fields are read, so it is
					// kept even if a later field fails to parse.
					UserSession.ensureInstance().saveMemberUserId(model.getUserId()+"");
					if(json.has("globalUserId")){
						model.setGlobalUserId(json.getString("globalUserId"));
					}
					if(json.has("userName")){
						model.setUserName(json.getString("userName"));
					}
					
					if(json.has("realName")){
						model.setRealName(json.getString("realName"));
					}
					if(json.has("phone")){
						model.setPhone(json.getString("phone"));
					}
					if(json.has("userBirthday")){
						model.setUserBirthday(json.getString("userBirthday"));
					}
					if(json.has("city")){
						model.setCity(json.getString("city"));
					}
					if(json.has("password")){
						model.setPassword(json.getString("password"));
					}
					if(json.has("sex")){
						// sex arrives as a string and is converted with Integer.parseInt.
						model.setSex(Integer.parseInt(json.getString("sex")));
					}
					if(json.has("mail")){
						model.setMail(json.getString("mail"));
					}
					if(json.has("work")){
						model.setWork(json.getString("work"));
					}
					if(json.has("qqNo")){
						model.setQqNo(json.getString("qqNo"));
					}
					if(json.has("weiXinNo")){
						model.setWeiXinNo(json.getString("weiXinNo"));
					}
					
					
					callback.onSuccess(model);
				}else{
					callback.onMemberInfoError("服务异常！");
				}
			}else if (json.has("successMsg")) {
				// A successMsg reply carries no member data, so onSuccess receives null and
				// callers must check for it.
				callback.onSuccess(null);
			}else if (json.has("errMsg")) {
				callback.onMemberInfoError(json.getString("errMsg"));
			}	else {
				callback.onMemberInfoError("服务异常！");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onMemberInfoError("服务异常！");
		}
		return false;
	}

}
