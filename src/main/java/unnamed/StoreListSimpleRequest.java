/*
 * Fetches a store list from the gateway and reports it through a StoreListSimpleListener, reading
 * fewer store fields than StoreListRequest and no totals. On a "00" result, the LIST string is
 * parsed as a JSON array. Each element becomes an AllStoresInfo with only the keys present set.
 * Parse failures forward the JSONException message, and a null response sends a fixed network
 * message.
 */
package unnamed;

import com.example.model.AllStoresInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StoreListSimpleRequest extends BaseRequest{
	private String mobile = null;
	private String userCode = null;
	private String signKey = null;
	
	StoreListSimpleListener listener;
	
	public StoreListSimpleRequest setListener(StoreListSimpleListener listener){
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
			JSONObject tmpJO;
			try{
				jo = (JSONObject)jt.nextValue();
				String result = jo.getString("result");
				if ("00".equals(result)) {
					String rspList = jo.getString("LIST");
					JSONTokener tmp = new JSONTokener(rspList);
					// LIST must hold JSON array text, as the parsed value is cast straight to
					// JSONArray.
					ja = (JSONArray)tmp.nextValue();
					ArrayList<AllStoresInfo> saveData = new ArrayList<AllStoresInfo>();
					for(int i=0;i<ja.length();i++){
						tmpJO = (JSONObject) ja.get(i);
						AllStoresInfo asi = new AllStoresInfo();
						// Eight keys are copied, each only when present, and the rest of
						// AllStoresInfo keeps its defaults. allow_advance uses getInt, so a value
						// that is present but non-numeric fails the whole parse.
						if(tmpJO.has("addr_jd"))
							asi.setAddr_jd(tmpJO.getString("addr_jd"));
						if(tmpJO.has("addr_wd"))
							asi.setAddr_wd(tmpJO.getString("addr_wd"));
						if(tmpJO.has("address"))
							asi.setAddress(tmpJO.getString("address"));
						if(tmpJO.has("allow_advance"))
							asi.setAllow_advance(tmpJO.getInt("allow_advance"));
						if(tmpJO.has("sched_tel"))
							asi.setSched_tel(tmpJO.getString("sched_tel"));
						
						if(tmpJO.has("branch_id"))
							asi.setBranch_id(tmpJO.getString("branch_id"));
						if(tmpJO.has("branch_desc"))
							asi.setBranch_desc(tmpJO.getString("branch_desc"));
						if(tmpJO.has("logo"))
							asi.setLogo(tmpJO.getString("logo"));
						
						saveData.add(asi);
					}
					// No total or downloads keys are needed here, so a reply with only result and
					// LIST succeeds.
					listener.onStoreListLoaded(saveData);
				}else {
					String errors = jo.getString("errors");
					listener.onFailure(errors);
				}
			}catch (JSONException e){
				e.printStackTrace();
				listener.onFailure(e.getMessage());
			}
		}else {
			listener.onFailure("检查网络是否可用!");
		}
		
		return false;
	}
}
