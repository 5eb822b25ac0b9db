/*
 * Builds a gateway request from a mobile number, user code and sign key, then turns the reply into
 * a listener callback. Callers set the three fields and a listener, and getParams packs the fields
 * with UserSession.buildPacket. parseResponse unwraps the reply with UserSession.extractPayload
 * and reads result. It calls onCertNoLoaded with cert_no when result is "00", and onFailure
 * otherwise.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CertNoRequest2 extends BaseRequest {
	private String mobile = null;
	private String userCode = null;
	private String signKey = null;
	
	/**
	 * Must be set before parseResponse runs, because every branch calls it without a null check.
	 */
	CertNoListener listener;
	
	public CertNoRequest2 setListener(CertNoListener listener){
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
		return UserSession.buildPacket("1", mobile, "1", userCode, signKey);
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
		if(strResponse != null){
			strResponse = UserSession.extractPayload(strResponse);
			JSONTokener jt = new JSONTokener(strResponse);
			JSONObject jo;
			try{
				jo = (JSONObject)jt.nextValue();
				String result = jo.getString("result");
				if ("00".equals(result)) {
					String certNo = jo.getString("cert_no");
					listener.onCertNoLoaded(certNo);
				}else {
					String errors = jo.getString("errors");
					listener.onFailure(errors);
				}
			}catch (JSONException e){
				e.printStackTrace();
				listener.onFailure("数据解析失败！");
			}
		}else {
			listener.onFailure("请求通讯失败！");
		}
		
		// Returns false whenever it returns, so the outcome reaches callers only through the
		// listener.
		return false;
	}
}
