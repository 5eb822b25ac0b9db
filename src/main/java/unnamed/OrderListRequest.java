/*
 * Queries a user's order history between two dates and builds OrdersInfo objects, each holding its
 * own list of ContListInfo items. The setters store the values, and getParams packs them with
 * UserSession.buildPacket. parseResponse unwraps the reply and parses the LIST string, then parses
 * each order's nested CONTLIST string. The finished list goes to the callback set through
 * setCallback.
 */
package unnamed;

import com.example.model.ContListInfo;
import com.example.model.OrdersInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 历史订单查询
 *
 */
public class OrderListRequest extends BaseRequest {

	private String userId = null;
	private String beginDate = null;
	private String endDate = null;
	OrderListCallback callback;

	public OrderListRequest setCallback(OrderListCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public String getUrl() {
		return "http://www.paygateway.example/igateway/BizRequest.action";

	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	@Override
	public String getParams() {
		String content = "";
		// Argument order: userId goes second, beginDate fourth and endDate fifth.
		content = UserSession.buildPacket("1", userId, "1", beginDate, endDate);
		return content;
	}

	@Override
	public byte[] getBody() {
		return null;
	}

	@Override
	public boolean parseResponse(String response) {
		String responseXml;
		if (response != null) {
		responseXml = UserSession.extractPayload(response);
		JSONTokener parser = new JSONTokener(responseXml);
			JSONObject json;
			JSONArray list;
			try {
				// The top-level reply is cast to a JSON object, and its LIST field is a string
				// that is tokenized again below.
				json = (JSONObject) parser.nextValue();
				if ("00".equals(json.getString("result"))) {
					String jsStr = json.getString("LIST");
					parser = new JSONTokener(jsStr);
					ArrayList<OrdersInfo> models = new ArrayList<OrdersInfo>();
					list = (JSONArray) parser.nextValue();
					for (int i = 0; i < list.length(); i++) {
						// json is reassigned to each order and then to each content item, so once
						// the loop starts it never refers to the top-level reply again.
						json = (JSONObject) list.get(i);
						OrdersInfo model = new OrdersInfo();
						if (json.has("cert_no")) {
							model.setCert_no(json.getString("cert_no"));
						}
						// cert_time, cert_type_name and status are required; a missing one throws
						// JSONException and discards every order parsed so far.
						model.setCert_time(json.getString("cert_time"));
						model.setCert_type_name(json.getString("cert_type_name"));
						if (json.has("dst_iden_type")) {
							model.setDst_iden_type(json
									.getString("dst_iden_type"));
						}
						if (json.has("dst_iden_value")) {
							model.setDst_iden_value(json
									.getString("dst_iden_value"));
						}
						model.setStatus(json.getString("status"));
						if (json.has("pay_seq")) {
							model.setPay_seq(json.getString("pay_seq"));
						}
						if (json.has("cert_owner_id")) {
							model.setCert_owner_id(json
									.getString("cert_owner_id"));
						}

						// only orders that carry a content list are returned
						if (json.has("CONTLIST")) {
							// CONTLIST is also JSON inside a string, so it is parsed with its own
							// tokenizer.
							String contListStr = json.getString("CONTLIST");
							JSONTokener parser01 = new JSONTokener(contListStr);
							JSONArray contList = (JSONArray) parser01
									.nextValue();

							ArrayList<ContListInfo> contModels = new ArrayList<ContListInfo>();
							for (int z = 0; z < contList.length(); z++) {
								json = (JSONObject) contList.get(z);
								ContListInfo contModel = new ContListInfo();
								contModel.setContent_id(json
										.getString("content_id"));
								contModel.setContent_name(json
										.getString("content_name"));
								contModel.setContent_type(json
										.getString("content_type"));
								// face_value, txn_amt and txn_cnt are read as ints. content_id,
								// content_name, content_type and sys_no are required, while
								// image_path and unit are optional.
								contModel.setFace_value(json
										.getInt("face_value"));
								if (json.has("image_path")) {
									contModel.setImage_path(json
											.getString("image_path"));
								}
								contModel.setTxn_amt(json.getInt("txn_amt"));
								contModel.setTxn_cnt(json.getInt("txn_cnt"));
								if (json.has("unit")) {
									contModel.setUnit(json.getString("unit"));
								}
								contModel.setSys_no(json.getString("sys_no"));
								contModels.add(contModel);
							}
							// An order whose CONTLIST is "[]" is still added, with an empty item
							// list.
							model.setContListInfos(contModels);
							models.add(model);
						}
					}
					callback.onSuccess(models);
				} else {
					callback.onError(json.getString("errors"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onError("数据解析失败！");
			}
		} else {
			callback.onError("通讯连接失败！");
		}
		// Returns false on every path; results travel through the callback.
		return false;
	}
}
