/*
 * Loads region names: getParams packs the region key, session token and signature, and
 * parseResponse turns the LIST array into plain strings for the callback. The key and signature
 * are sent as set, without extra processing.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RegionListRequest extends BaseRequest{
    private String regionKey = null;
    private String sessionToken = null;
    private String signature = null;
    private RegionListCallback callback;

    @Override
    public String getUrl() {
    	return "http://www.gateway.example/igateway/BizRequest.action" ;
    }
    
    public RegionListRequest setCallback(RegionListCallback callback){
    	this.callback = callback;
    	return this;
    }

    public void setRegionKey(String key) {
    	this.regionKey = key;
    }

	@Override
	public String getParams() {
		return UserSession.buildPacket("1", regionKey , "1", sessionToken, signature);
	}

	// 接收服务器回应的sessionToken
	public void setSessionToken(String sessionToken){
		this.sessionToken = sessionToken;
	}

	// 指定签名字段
	public void setSignature(String signature) {
		this.signature = signature;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public boolean parseResponse(String strResponse) {
		if(strResponse != null){
			strResponse = UserSession.extractPayload(strResponse);
			JSONTokener jsonParser = new JSONTokener(strResponse);
			try {
				JSONObject object = (JSONObject) jsonParser.nextValue();
				if("00".equals(object.getString("result"))){// 成功
					// LIST is read as text and parsed again, so the array is accepted whether the
					// server sends it inline or as a quoted JSON string.
					String strList = object.getString("LIST");
					JSONTokener jsonParser2 = new JSONTokener(strList);
					JSONArray arr = (JSONArray) jsonParser2.nextValue();
					ArrayList list = new ArrayList();
					// A fixed all-regions entry always comes first, so the list has one more item
					// than the array; e.g. two regions give three entries.
					list.add("全部地区");
					for(int i = 0; i < arr.length(); i++){
						list.add(((JSONObject)arr.get(i)).getString("region"));
					}
					callback.onSuccess(list);
				}else{// 失败
					callback.onRegionListError(object.getString("errors"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Parse failures and a null response share the same message, so the callback
				// cannot tell them apart.
				callback.onRegionListError("请求通讯失败！");
			}
		}else{
			callback.onRegionListError("请求通讯失败！");
		}
		return false;
	}

	@Override
	public byte[] getBody() {
		return null;
	}
}
