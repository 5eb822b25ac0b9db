/*
 * Fetches a list of RecordDetailInfo objects from the gateway and reports them through a
 * RecordDetailListener. The mobile number and sign key are transformed by UserSession helpers as
 * they are set. On a "00" result, the LIST value is read as a string, parsed into a JSONArray, and
 * mapped into records with BeanMapper.
 */
package unnamed;

import com.example.model.RecordDetailInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordDetailRequest extends BaseRequest{
	private String mobile;
	private String userCode;
	private String signKey;
	
	RecordDetailListener listener;
	
	public RecordDetailRequest setListener(RecordDetailListener listener){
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
				// The JSONObject constructor rejects a payload that is not a JSON object with a
				// JSONException, so such a reply lands in the first catch.
				jo = new JSONObject(strResponse);
				String result = jo.getString("result");
				if ("00".equals(result)) {
					Class tClass = RecordDetailInfo.class;
					// LIST must be JSON array text; anything else makes new JSONArray throw
					// JSONException.
					String json = jo.getString("LIST");
					ArrayList<RecordDetailInfo> records = (ArrayList<RecordDetailInfo>)BeanMapper.map(tClass, new JSONArray(json));
					listener.onRecordsLoaded(records);
				}else {
					String errors = jo.getString("errors");
					listener.onFailure(errors);
				}
			}catch (JSONException e){
				e.printStackTrace();
				// Passes the parser's own message to the listener, not a fixed text.
				listener.onFailure(e.getMessage());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}else {
			listener.onFailure("请求通讯连接失败！");
		}
		
		return false;
	}
}
