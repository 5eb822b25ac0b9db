/*
 * Asks for a payment sequence for an order, a pay type and an amount, and hands the returned
 * pay_seq string to the callback. All three values are stored unchanged and packed by
 * UserSession.buildPacket in getParams. parseResponse unwraps the reply with
 * UserSession.extractPayload and reads it as a JSON object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 支付流水号请求
 *
 */
public class PaySeqRequest extends BaseRequest {
	private String orderNo = null;
	private String payType = null;
	private String amount = null;

	PaySeqCallback callback;

	public PaySeqRequest setCallback(PaySeqCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public String getUrl() {

		return "http://www.paygateway.example/igateway/BizRequest.action";

	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	@Override
	public String getParams() {
		String content = "";
		// Argument order: orderNo goes second, payType fourth and amount fifth.
		content = UserSession.buildPacket("1", orderNo, "1", payType, amount);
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
			JSONObject json;
			JSONTokener parser = new JSONTokener(responseXml);

			try {
				json = (JSONObject) parser.nextValue();
				if ("00".equals(json.getString("result"))) {
					// A success reply without pay_seq throws JSONException, so the callback gets
					// the parse failure message instead of onSuccess.
					String payseq = json.getString("pay_seq");

					callback.onSuccess(payseq);
				} else {
					callback.onError(json.getString("errors"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				callback.onError("数据解析失败！");
			}
		} else {
			callback.onError("请求通讯连接失败！");
			return false;
		}

		return false;
	}

}
