/*
 * Fetches a timeline object and a list of per-entry maintenance records from the gateway, and
 * delivers them through a MaintenanceListener. The mobile number and sign key are transformed by
 * UserSession helpers as they are set, so getParams packs values that are already transformed. On
 * a "00" result, parseResponse maps the top-level object into a TimelineDate and builds one
 * MaintenanceInfo per LIST element. Any other result passes the server's errors text and result
 * code to onFailure.
 */
package unnamed;

import com.example.model.MaintenanceCoupon;
import com.example.model.MaintenanceDetail;
import com.example.model.MaintenanceInfo;
import com.example.model.TimelineDate;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceRequest extends BaseRequest{
	private String mobile;
	private String userCode;
	private String signKey;
	
	MaintenanceListener listener;
	
	public MaintenanceRequest setListener(MaintenanceListener listener){
		this.listener = listener;
		return this;
	}
	
	@Override
	public String getUrl() {
		return "http://api.example/igateway/BizRequest.action";
	}
	
	public void setMobile(String mobile) {
		// Stored already passed through UserSession.padWithSpaces, and getParams sends it in that
		// form.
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
		// Stores the output of UserSession.buildSignedToken, not the raw key given.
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
			JSONArray ja;
			JSONArray ja2;
			JSONArray ja3;
			JSONObject tmpJO;
			try{
				jo = new JSONObject(strResponse);
				String result = jo.getString("result");
				if ("00".equals(result)) {
					Class<TimelineDate> tClass = TimelineDate.class;
					//获取时间轴日期对象
					TimelineDate tmp = (TimelineDate)BeanMapper.map(tClass, jo);
					ja = jo.getJSONArray("LIST");//时间轴列表
					ArrayList<MaintenanceInfo> mis = new ArrayList<MaintenanceInfo>();
					// Each LIST element must hold LIST2, CONTENTLIST and kilometre. A missing key
					// throws JSONException, and the whole reply is then reported as a parse
					// failure with no partial list.
					for(int i=0;i<ja.length();i++){
						MaintenanceInfo mi = new MaintenanceInfo();
						tmpJO = (JSONObject)ja.get(i);
						ja2 = tmpJO.getJSONArray("LIST2");//车辆保养明细
						ja3 = tmpJO.getJSONArray("CONTENTLIST");//保养优惠券
						ArrayList<MaintenanceDetail> mds = (ArrayList<MaintenanceDetail>)BeanMapper.map(MaintenanceDetail.class, ja2);
						ArrayList<MaintenanceCoupon> mcs = (ArrayList<MaintenanceCoupon>)BeanMapper.map(MaintenanceCoupon.class,ja3);
						mi.setKilometre(tmpJO.getString("kilometre"));
						mi.setCoupons(mcs);
						mi.setMaintenanceDetails(mds);
						
						mis.add(mi);
					}
					listener.onMaintenanceLoaded(tmp, mis);
				}else {
					String errors = jo.getString("errors");
					listener.onFailure(errors, result);
				}
			}catch (JSONException e){
				e.printStackTrace();
				// Local failures use the fixed status "123", while server errors pass the real
				// result code.
				listener.onFailure("数据解析失败！", "123");
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				listener.onFailure("数据解析失败！", "123");
			} catch (InstantiationException e) {
				e.printStackTrace();
				listener.onFailure("数据解析失败！", "123");
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				listener.onFailure("数据解析失败！", "123");
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				listener.onFailure("数据解析失败！", "123");
			}
		}else {
			listener.onFailure("请求通讯连接失败！", "123");
		}
		
		return false;
	}
}
