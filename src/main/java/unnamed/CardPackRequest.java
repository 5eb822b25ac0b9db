package unnamed;

import com.example.model.CardPackInfo;
import com.example.model.MyCardInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡夹请求
 */
public class CardPackRequest extends BaseRequest{
	private String encodedKey;
	private String plainValue;
	private String encodedSign;
	
	CardPackCallback callback;
	public CardPackRequest setCallback(CardPackCallback callback){
		this.callback = callback;
		return this;
	}
	
	@Override
	public String getUrl() {

		return "http://www.service.example/igateway/BizRequest.action";
	}

	public void setEncodedKey(String encodedKey) {
		this.encodedKey = UserSession.padWithSpaces(encodedKey);
	}

	@Override
	public String getParams() {
		return UserSession.buildPacket("1", encodedKey, "1", plainValue, encodedSign);
	}



	public void setPlainValue(String plainValue) {
		this.plainValue = plainValue;
	}


	public void setEncodedSign(String encodedSign) {
		this.encodedSign = UserSession.buildSignedToken(encodedSign);
	}

	@Override
	public byte[] getBody() {
		return null;
	}

	@Override
	public boolean parseResponse(String response) {
		if (response != null) {
			String strResponse = UserSession.extractPayload(response);
			try {
				JSONObject json = new JSONObject(strResponse);
				String result = json.getString("result");
				ArrayList<CardPackInfo> cardPackInfos = new ArrayList<CardPackInfo>();
				if ("00".equals(result)) {
					String packListStr = json.getString("LIST");
					JSONArray packJsons = new JSONArray(packListStr);
					for (int i = 0; i < packJsons.length(); i++) {
						CardPackInfo cardPackInfo = new CardPackInfo();
						JSONObject packJson = (JSONObject) packJsons.get(i);
						@SuppressWarnings("unchecked")
						Iterator<String> packNames = packJson.keys();
						String packName = packNames.next();
						cardPackInfo.setPackName(packName);
						@SuppressWarnings({ "rawtypes", "unchecked" })
						ArrayList<MyCardInfo> myCardInfos = (ArrayList<MyCardInfo>) JsonMapper.toBeanList(MyCardInfo.class, packJson.getJSONArray(packName));
						cardPackInfo.setCardInfos(myCardInfos);
						cardPackInfos.add(cardPackInfo);
					}
					callback.onCardPacksLoaded(cardPackInfos);
				} else {
					String errors = json.getString("errors");
					callback.onError(errors);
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

}
