/*
 * Requests coupons from the gateway and reshapes the reply into a list of AgencyInfo objects, each
 * carrying its CouponInfo entries, delivered through CouponListCallback. The setters store user
 * id, sign and key unchanged for getParams to pack with UserSession.buildPacket. On result "00",
 * parseResponse prefers merch_list, falls back to LIST, and reports an empty list when neither key
 * is present. Every path returns false, so the callback is the only channel for results.
 */
package unnamed;

import com.example.model.AgencyInfo;
import com.example.model.CouponInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CouponListRequest extends BaseRequest {

	CouponListCallback callback;
	private String userId = null;
	private String sign = null;
	private String key = null;
	
	public CouponListRequest setCallback(CouponListCallback callback) {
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
					//按商户分组的券列表
					if (jsonObject.has("merch_list"))
					{
						// merch_list takes priority: when both it and LIST are present, the early
						// return below means LIST is never read.
						String  list = jsonObject.getString("merch_list");
						JSONArray timeArry = (JSONArray)new JSONTokener(list).nextValue();
						AgencyInfo usi;
						ArrayList allInfo = new ArrayList();
						JSONObject jsonObject1;
						String  list1;
						JSONArray timeArry1;
						JSONObject jsonObject2;
						CouponInfo info;
						for (int i = 0; i < timeArry.length(); i++) 
						{
							jsonObject1 = (JSONObject) timeArry.get(i);
							usi = new AgencyInfo();
							// branch_id and branch_name are optional for each group.
							if (jsonObject1.has("branch_id"))
							{
								usi.setBranch_id(jsonObject1.getString("branch_id"));
							}
							if (jsonObject1.has("branch_name"))
							{
								usi.setBranch_name(jsonObject1.getString("branch_name"));
							}
							ArrayList contents = new ArrayList();
							// Every group needs a content_list. A missing one throws
							// JSONException, so one bad group fails the whole reply instead of
							// being skipped.
							list1 = jsonObject1.getString("content_list");
							timeArry1 = (JSONArray)new JSONTokener(list1).nextValue();
							for (int j = 0; j < timeArry1.length(); j++) 
							{
								jsonObject2 = (JSONObject)timeArry1.get(j);
								info = new CouponInfo();
								
								if (jsonObject2.has("expire_date_type"))
								{
									info.setExpire_date_type(jsonObject2.getString("expire_date_type"));
								}
								if (jsonObject2.has("content_id"))
								{
									info.setContent_id(jsonObject2.getString("content_id"));	
								}
								if (jsonObject2.has("sale_amt"))
								{
									// sale_amt is read with getInt, so a fractional value such as
									// 9.9 becomes 9, and non-numeric text throws.
									info.setSale_amt(jsonObject2.getInt("sale_amt"));
								}
								if (jsonObject2.has("content_coment"))
								{
									info.setContent_coment(jsonObject2.getString("content_coment"));	
								}
								if (jsonObject2.has("start_time"))
								{
									info.setStart_time(jsonObject2.getString("start_time"));
								}
								if (jsonObject2.has("image_path"))
								{
									info.setImage_path(jsonObject2.getString("image_path"));
								}
								if (jsonObject2.has("expire_time"))
								{
									info.setExpire_time(jsonObject2.getString("expire_time"));
								}
								
								if (jsonObject2.has("content_type"))
								{
									info.setContent_type(jsonObject2.getString("content_type"));
								}
								if (jsonObject2.has("content_name"))
								{
									info.setContent_name(jsonObject2.getString("content_name"));
								}
								if (jsonObject2.has("start_date_type"))
								{
									info.setStart_date_type(jsonObject2.getString("start_date_type"));
								}
								contents.add(info);
							}
							usi.setContents(contents);
							String contentType = usi.getBranch_name();
							allInfo.add(usi);
						}
						callback.onCouponListSuccess(allInfo);
						return false;
					}
					//不分组的券列表，全部放入一个商户
					if (jsonObject.has("LIST"))
					{
						String  list = jsonObject.getString("LIST");
						JSONArray timeArry = (JSONArray)new JSONTokener(list).nextValue();
						AgencyInfo usi;
						ArrayList allInfo = new ArrayList();
						// No branch id or name is ever set on this single AgencyInfo, so those
						// fields stay at their defaults for the whole list.
						usi = new AgencyInfo();
						JSONObject jsonObject1;
						ArrayList contents = new ArrayList();
						CouponInfo info;
						for (int i = 0; i < timeArry.length(); i++) 
						{
							jsonObject1 = (JSONObject) timeArry.get(i);
							info = new CouponInfo();
							
							if (jsonObject1.has("expire_date_type"))
							{
								info.setExpire_date_type(jsonObject1.getString("expire_date_type"));
							}
							if (jsonObject1.has("content_id"))
							{
								info.setContent_id(jsonObject1.getString("content_id"));	
							}
							if (jsonObject1.has("sale_amt"))
							{
								info.setSale_amt(jsonObject1.getInt("sale_amt"));
							}
							if (jsonObject1.has("content_coment"))
							{
								info.setContent_coment(jsonObject1.getString("content_coment"));	
							}
							if (jsonObject1.has("start_time"))
							{
								info.setStart_time(jsonObject1.getString("start_time"));
							}
							if (jsonObject1.has("image_path"))
							{
								info.setImage_path(jsonObject1.getString("image_path"));
							}
							if (jsonObject1.has("expire_time"))
							{
								info.setExpire_time(jsonObject1.getString("expire_time"));
							}
							
							if (jsonObject1.has("content_type"))
							{
								info.setContent_type(jsonObject1.getString("content_type"));
							}
							if (jsonObject1.has("content_name"))
							{
								info.setContent_name(jsonObject1.getString("content_name"));
							}
							if (jsonObject1.has("start_date_type"))
							{
								info.setStart_date_type(jsonObject1.getString("start_date_type"));
							}
							// org_price is read only in this LIST branch; coupons parsed from
							// merch_list never have it set.
							if (jsonObject1.has("org_price"))
							{
								info.setOrg_price(jsonObject1.getInt("org_price"));
							}
							contents.add(info);
						}
						usi.setContents(contents);
						String contentType = usi.getBranch_name();
						allInfo.add(usi);
						
						callback.onCouponListSuccess(allInfo);
						return false;
					}
					
					// A successful reply with neither list key yields an empty list, not null, so
					// callers can iterate it directly.
					callback.onCouponListSuccess(new ArrayList());
				} else {
					// Non-00 replies must supply errors; if it is absent, the JSONException path
					// reports the generic message instead.
					callback.onCouponListFailure(jsonObject.getString("errors"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onCouponListFailure("请求通讯失败！");
			}
		} else {
			callback.onCouponListFailure("请求通讯失败！");
		}
		return false;
	}

	

}
