/*
 * Builds the account amount record query and parses its reply. The setters fill three fields, some
 * passing through UserSession helpers first, and getParams packs them with
 * UserSession.buildPacket. parseResponse unwraps the reply with UserSession.extractPayload and
 * maps its LIST array to MoveRecordInfo beans through JsonMapper. It then reports to the callback
 * given to setCallback, which must be set before a response is parsed because every path calls it.
 */
package unnamed;

import com.example.model.MoveRecordInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户金额记录查询
 *
 */
public class AccountRecordRequest extends BaseRequest {
	private String accountNo;
	private String startDate;
	private String endDate;
	AccountRecordCallback callback;

	public AccountRecordRequest setCallback(AccountRecordCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public String getUrl() {
		return "http://www.paygateway.example/igateway/BizRequest.action";

	}

	public void setMobile(String accountNo) {
		// The account number is stored already padded by UserSession.padWithSpaces, so getParams
		// sends the padded form.
		this.accountNo = UserSession.padWithSpaces(accountNo);
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	@SuppressWarnings("static-access")
	public void setSignKey(String endDate) {
		// The value passed here is kept in endDate as the output of UserSession.buildSignedToken
		// and is sent as the last packet argument.
		this.endDate = UserSession.buildSignedToken(endDate);
	}

	@Override
	public String getParams() {
		String content = "";
		// Argument order matters: accountNo goes second, startDate fourth and endDate fifth.
		content = UserSession.buildPacket("1", accountNo, "1", startDate, endDate);
		return content;
	}

	@Override
	public byte[] getBody() {
		return null;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public boolean parseResponse(String response) {
		String responseXml;
		if(response != null){
		responseXml = UserSession.extractPayload(response);
		
		JSONObject json;
		try {
			json = new JSONObject(responseXml);

			// Only a result of "00" counts as success; any other value forwards the reply's errors
			// text.
			if ("00".equals(json.getString("result"))) {
				String jsStr = json.getString("LIST");
				JSONArray list;
				list = new JSONArray(jsStr);

				ArrayList<MoveRecordInfo> models;
				models = (ArrayList<MoveRecordInfo>) JsonMapper.toBeanList(
						MoveRecordInfo.class, list);
				// By position, the reply's total goes into the errorTotal parameter and downloads
				// goes into iTotal.
				callback.onSuccess(models, json.getInt("total"),
						json.getInt("downloads"));
			} else {
				callback.onError(json.getString("errors"));
			}
		} catch (JSONException e) {
			// Each JSON or bean-mapping failure logs the trace and reports the same fixed message,
			// so the caller cannot tell them apart.
			e.printStackTrace();
			callback.onError("数据解析失败！");
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
			callback.onError("数据解析失败！");
		} catch (InstantiationException e1) {
			e1.printStackTrace();
			callback.onError("数据解析失败！");
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
			callback.onError("数据解析失败！");
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
			callback.onError("数据解析失败！");
		}}else {
			callback.onError("请求通讯连接失败！");
		}

		// Returns false on every path; outcomes reach the caller only through the callback.
		return false;
	}
}
