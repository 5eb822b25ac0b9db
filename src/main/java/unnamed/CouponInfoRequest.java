package unnamed;

import com.example.model.CouponInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CouponInfoRequest extends BaseRequest {
	private String firstParam = null;
	private String secondParam = null;
	private String thirdParam = null;

	CouponInfoCallback callback;

	public CouponInfoRequest setCallback(CouponInfoCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public String getUrl() {
		return "http://www.service.example/igateway/BizRequest.action";
	}

	public void setFirstParam(String firstParam2) {
		this.firstParam = firstParam2;
	}

	@Override
	public String getParams() {
		return UserSession.buildPacket("1", firstParam, "1", secondParam,
				thirdParam);
	}

	public void setSecondParam(String secondParam2) {
		this.secondParam = secondParam2;
	}

	public void setThirdParam(String thirdParam2) {
		this.thirdParam = thirdParam2;
	}

	@Override
	public byte[] getBody() {
		return null;
	}

	@Override
	public boolean parseResponse(String response) {
		if (response != null) {
			String strResponse = UserSession.extractPayload(response);
			JSONTokener jsonTokener = new JSONTokener(strResponse);
			try {
				JSONObject json = (JSONObject) jsonTokener.nextValue();
				String result = json.getString("result");
				if ("00".equals(result)) {
					String listStr = json.getString("LIST");
					JSONTokener jsonTokener2 = new JSONTokener(listStr);
					ArrayList<CouponInfo> couponInfos = new ArrayList<CouponInfo>();
					JSONArray jsons = (JSONArray) jsonTokener2.nextValue();
					for (int i = 0; i < jsons.length(); i++) {
						CouponInfo couponInfo = new CouponInfo();
						JSONObject json2 = (JSONObject) jsons.get(i);
						if (json2.has("content_type")) {
							couponInfo.setContent_type(json2.getString("content_type"));
						}
						if (json2.has("content_id")) {
							couponInfo.setContent_id(json2.getString("content_id"));
						}
						if (json2.has("sale_amt")) {
							couponInfo.setSale_amt(json2.getInt("sale_amt"));
						}
						if (json2.has("sub_type")) {
							couponInfo.setSub_type(json2.getString("sub_type"));
						}
						if (json2.has("image_path")) {
							couponInfo.setImage_path(json2.getString("image_path"));
						}
						if (json2.has("expire_date_type")) {
							couponInfo.setExpire_date_type(json2.getString("expire_date_type"));
						}
						if (json2.has("content_coment")) {
							couponInfo.setContent_coment(json2.getString("content_coment"));
						}
						if (json2.has("start_time")) {
							couponInfo.setStart_time(json2.getString("start_time"));
						}
						if (json2.has("expire_time")) {
							couponInfo.setExpire_time(json2.getString("expire_time"));
						}
						if (json2.has("sub_type_name")) {
							couponInfo.setSub_type_name(json2.getString("sub_type_name"));
						}
						if (json2.has("org_price")) {
							couponInfo.setOrg_price(json2.getInt("org_price"));
						}
						if (json2.has("content_name")) {
							couponInfo.setContent_name(json2.getString("content_name"));
						}
						couponInfos.add(couponInfo);
					}
					callback.onCouponInfosLoaded(couponInfos);
				} else {
					String errors = json.getString("errors");
					callback.onError(errors);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onError(e.getMessage());
			}
		} else {
			callback.onError("请求通讯失败！");
		}
		return false;
	}
}
