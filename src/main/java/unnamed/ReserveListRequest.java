/*
 * Fetches reservation entries from the gateway and reports them through a ReserveListListener. On
 * a "00" result, the INFO string is parsed as a JSON array. Each element is copied field by field
 * into a ReserveInfo and appended to the instance's records list. The mobile number and sign key
 * are sent as given, without the UserSession transforms that some sibling requests apply.
 */
package unnamed;

import com.example.model.ReserveInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ReserveListRequest extends BaseRequest {
	private String mobile = null;
	private String userCode = null;
	private String signKey = null;
	/**
	 * Lives on the instance and is never cleared. A second parse with the same object appends to
	 * the first parse's entries, and entries added before a failing element stay. The listener
	 * receives this same list.
	 */
	private ArrayList records = new ArrayList();
	
	ReserveListListener listener;
	
	public ReserveListRequest setListener(ReserveListListener listener){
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
			JSONArray ja;
			try{
				jo = (JSONObject)jt.nextValue();
				String result = jo.getString("result");
				if ("00".equals(result)) {
					String info = jo.getString("INFO");
					//将INFO字符串转换成JSONArray
					JSONTokener tmp = new JSONTokener(info);
					ja = (JSONArray)tmp.nextValue();
					for(int i=0;i<ja.length();i++){
						JSONObject tmpJO = (JSONObject) ja.get(i);
						ReserveInfo reserveInfo = new ReserveInfo();
						reserveInfo.setCorp_id(tmpJO.getString("corp_id"));
						reserveInfo.setReg_time(tmpJO.getString("reg_time"));
						
						// These four keys are optional and left unset when absent. corp_id,
						// reg_time, shop_name, shop_no and status are required, and one missing
						// aborts the parse with a JSONException.
						if(tmpJO.has("req_info"))
							reserveInfo.setReq_info(tmpJO.getString("req_info"));
						if(tmpJO.has("rsp_info"))
							reserveInfo.setRsp_info(tmpJO.getString("rsp_info"));
						if(tmpJO.has("rsp_time"))
							reserveInfo.setRsp_time(tmpJO.getString("rsp_time"));
						if(tmpJO.has("req_person"))
							reserveInfo.setReq_person(tmpJO.getString("req_person"));
						
						reserveInfo.setShop_name(tmpJO.getString("shop_name"));
						reserveInfo.setShop_no(tmpJO.getString("shop_no"));
						// status is read with getInt, so a non-numeric value fails the whole
						// parse.
						reserveInfo.setStatus(tmpJO.getInt("status"));
						records.add(reserveInfo);
					}
					listener.onReserveListLoaded(records);
				}else {
					String errors = jo.getString("errors");
					listener.onFailure(errors);
				}
			}catch (JSONException e){
				e.printStackTrace();
				listener.onFailure("数据解析失败!");
			}
		}else {
			listener.onFailure("网络请求失败!");
		}
		
		return false;
	}
}
