/*
 * Requests the store list from the gateway and turns the JSON reply into AllStoresInfo objects for
 * AllStoresCallback. Callers set user id, sign and key before getParams packs them with
 * UserSession.buildPacket. parseResponse then unwraps the reply with UserSession.extractPayload,
 * checks for result "00" and walks the LIST array. Success and failure are both reported only
 * through the callback; the boolean return is false on every path.
 */
package unnamed;

import com.example.model.AllStoresInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AllStoresRequest extends BaseRequest {

	AllStoresCallback callback;
	private String userId = null;
	private String sign = null;
	private String key = null;
	
	/**
	 * Kept on the instance, so a second successful parse on the same request appends to the stores
	 * already collected and passes back the whole list.
	 */
	private ArrayList stores = new ArrayList();
	
	public AllStoresRequest setCallback(AllStoresCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public String getUrl() {
		return "http://www.pay-gateway.example/igateway/BizRequest.action";
	}  
	
	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String getParams() {
		return UserSession.buildPacket("1", this.userId, "1", this.sign, this.key);
	}
	
	
	public void setSign(String sign) {
			this.sign = sign;
		}

	@Override
	public byte[] getBody() {
		return null;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
  
	@Override
	public boolean parseResponse(String response) {
		if (response != null) {
			 response = UserSession.extractPayload(response);
			JSONTokener jsonParser = new JSONTokener(response);
			try {
				 JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
				
				if ("00".equals(jsonObject.getString("result"))) {
					String  list = jsonObject.getString("LIST");
					JSONArray timeArry = (JSONArray)new JSONTokener(list).nextValue();
					//遍历jsonArray数组，把每一个对象转成json对象
					for (int i = 0; i < timeArry.length(); i++) 
					{
						JSONObject jsonObject1 = (JSONObject) timeArry.get(i);
						AllStoresInfo usi = new AllStoresInfo();
						
						// These seven keys are required: if any one is missing, getString or
						// getInt throws JSONException and the whole reply is reported as a
						// failure. logo and branch_desc are optional.
						usi.setAddr_jd(jsonObject1.getString("addr_jd"));
						usi.setAddr_wd(jsonObject1.getString("addr_wd"));
						usi.setAddress(jsonObject1.getString("address"));
						usi.setSched_tel(jsonObject1.getString("sched_tel"));
						usi.setBranch_id(jsonObject1.getString("branch_id"));	
						usi.setOwner_id(jsonObject1.getString("owner_id"));
						usi.setAllow_advance(jsonObject1.getInt("allow_advance"));
						if (jsonObject1.has("logo"))
						{
							usi.setLogo(jsonObject1.getString("logo"));
						}
						if (jsonObject1.has("branch_desc"))
						{
							usi.setBranch_desc(jsonObject1.getString("branch_desc"));
						}
						//将实体对象添加到集合
						stores.add(usi);
					}
					//调用监听处理结果（回调）
					callback.onSuccess(stores);
					return false;
					
				} else {
					// A non-00 reply must carry an errors field; without it getString throws, and
					// the catch below reports the generic message instead.
					callback.onFailure(jsonObject.getString("errors"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onFailure("通讯异常！");
			}
		} else {
			callback.onFailure("通讯异常！");
		}
		return false;
	}

	

}
