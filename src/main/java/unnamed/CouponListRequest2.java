package unnamed;

import com.example.model.ECoupon;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取当前用户e人e券列表请求
 */
public class CouponListRequest2 extends BaseRequest{
	private String phone;
	private String timestamp;
	private String version;
	private String status;
	
	CouponListCallback2 callback;
	public CouponListRequest2 setCallback(CouponListCallback2 callback){
		this.callback = callback;
		return this;
	}
	
	@Override
	public String getUrl() {
		String url = "http://open.api.edaijia.cn/customer/coupon/list?appkey=YOUR_APP_KEY&phone="+phone
				+"&status=1&timestamp="+timestamp
				+"&ver="+version
				+"&sig="+buildSignature(phone, status, timestamp, version);
		return url;
	}

	public void setPhone(String phone2) {
		this.phone = phone2;
	}

	@Override
	public String getParams() {
		return null;
	}

	public void setTimestamp(String timestamp2) {
		this.timestamp = timestamp2;
	}

	public void setVersion(String version2) {
		this.version = version2;
	}

	@Override
	public byte[] getBody() {
		return null;
	}

	@SuppressWarnings("unused")
	@Override
	public boolean parseResponse(String response) {
		if (response != null) {
			try {
				JSONObject json = new JSONObject(response);
				String code = json.getString("code");
				if ("0".equals(code)) {
					Class<ECoupon> cls = ECoupon.class;
					JSONArray jsons = json.getJSONArray("data");
					@SuppressWarnings("unchecked")
					ArrayList<ECoupon> list = (ArrayList<ECoupon>) JsonMapper.toBeanList(cls, jsons);
					callback.onCouponsLoaded(list);
				} else {
					String msg = json.getString("message");
					callback.onError(msg);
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
		} else {
			callback.onError("请求通讯连接失败！");
		}
		return false;
	}

	private static final String KEY = "YOUR_APP_SECRET";
	private static final String appkey = "YOUR_APP_KEY";
	private String buildSignature(String phone,String status,String timestamp,String version){
		StringBuilder sb = new StringBuilder();
		sb.append("appkey");
		sb.append(appkey);
		sb.append("phone");
		sb.append(phone);
		sb.append("status");
		sb.append(status);
		sb.append("timestamp");
		sb.append(timestamp);
		sb.append("ver");
		sb.append(version);
		sb.append(KEY);
		return UserSession.md5Hex(sb.toString()).toLowerCase();
	}

	public void setStatus(String status2) {
		this.status = status2;
	}

}
