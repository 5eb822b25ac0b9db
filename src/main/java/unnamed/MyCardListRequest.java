/*
 * Queries the user's cards by keyword, category and page, and turns each LIST entry into a
 * MyCardInfo. The setters store the three values unchanged, and getParams packs them with
 * UserSession.buildPacket. parseResponse unwraps the reply with UserSession.extractPayload before
 * parsing. Results reach the callback given to setCallback, together with the reply's total and
 * downloads counts.
 */
package unnamed;

import com.example.model.MyCardInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 我的卡券请求
 *
 */
public class MyCardListRequest extends BaseRequest {
	private String keyword;
	private String category;
	private String pageNo;
	MyCardListCallback callback;

	public MyCardListRequest setCallback(MyCardListCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public String getUrl() {
		return "http://www.paygateway.example/igateway/BizRequest.action";

	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	@Override
	public String getParams() {
		String content = "";
		// Argument order: keyword goes second, category fourth and pageNo fifth.
		content = UserSession.buildPacket("1", keyword, "1", category, pageNo);
		return content;
	}

	@Override
	public byte[] getBody() {
		return null;
	}

	

	@Override
	public boolean parseResponse(String response) {
		String responseXml;
		// An empty response and a null response are separate cases: "" reports 请求失败！, while null
		// falls to the last branch and reports 网络连接失败！.
		if ("".equals(response)) {
			callback.onError("请求失败！");
			return false;
		} else if (response != null) {
			responseXml = UserSession.extractPayload(response);
			JSONTokener parser = new JSONTokener(responseXml);
			JSONObject json;
			try {
				json = (JSONObject) parser.nextValue();
				if (json.getString("result").equals("00")) {
					String contListStr = json.getString("LIST");
					// LIST is a string containing JSON, so a second tokenizer parses it into the
					// array.
					JSONTokener parser01 = new JSONTokener(contListStr);
					JSONArray contList = (JSONArray) parser01.nextValue();

					ArrayList<MyCardInfo> contModels = new ArrayList<MyCardInfo>();
					for (int i = 0; i < contList.length(); i++) {
						JSONObject json01 = (JSONObject) contList.get(i);
						MyCardInfo contModel = new MyCardInfo();

						// content_id, content_coment, content_type and content_name are required.
						// If any is missing, JSONException aborts the whole list and only an error
						// is reported.
						contModel.setContent_id(json01.getString("content_id"));
						contModel.setContent_coment(json01
								.getString("content_coment"));
						contModel.setContent_type(json01
								.getString("content_type"));
						contModel.setContent_name(json01
								.getString("content_name"));

						// Every field from here on is optional and keeps the model's default when
						// absent.
						if (json01.has("image_path")) {
							contModel.setImage_path(json01
									.getString("image_path"));

						}
						if (json01.has("sys_no")) {
							contModel.setSys_no(json01.getString("sys_no"));
						}
						if (json01.has("wdcert_code")) {
							contModel.setWdcert_code(json01
									.getString("wdcert_code"));
						}
						if (json01.has("is_balance")) {
							// is_balance, balance, org_price and limit_count are read with getInt,
							// so a non-numeric value also ends in the JSONException handler.
							contModel.setIs_balance(json01.getInt("is_balance"));
						}
						if (json01.has("balance")) {
							contModel.setBalance(json01.getInt("balance"));
						}
						if (json01.has("org_price")) {
							contModel.setOrg_price(json01.getInt("org_price"));
						}
						if (json01.has("start_date")) {
							contModel.setStart_date(json01
									.getString("start_date"));
						}
						if (json01.has("expire_date")) {
							contModel.setExpire_date(json01
									.getString("expire_date"));
						}
						if (json01.has("limit_count")) {
							contModel.setLimit_count(json01
									.getInt("limit_count"));
						}
						if (json01.has("parent_content_id")) {
							contModel.setParent_content_id(json01
									.getString("parent_content_id"));
						}
						if (json01.has("parent_content_name")) {
							contModel.setParent_content_name(json01
									.getString("parent_content_name"));
						}

						contModels.add(contModel);
					}
					// The counts are read after the loop, so a reply missing total or downloads
					// fails even when every item parsed.
					callback.onSuccess(contModels, json.getInt("total"),
							json.getInt("downloads"));
				} else {
					callback.onError(json.getString("errors"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onError("请求失败！");
			}
			// Every branch returns false; the callback carries the outcome.
			return false;
		} else {
			callback.onError("网络连接失败！");
			return false;
		}
	}
}
