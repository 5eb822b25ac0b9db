/*
 * Sends a delete request built from an order number, a payer id and an amount, and reports only
 * success or an error text. orderNo is padded and amount is passed through
 * UserSession.buildSignedToken when set, and getParams packs all three. parseResponse checks the
 * result code and calls the callback.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除历史记录
 *
 */
public class DeleteRequest extends BaseRequest {
	private String orderNo;
	private String payerId;
	private String amount;
	DeleteCallback callback;

	public DeleteRequest setCallback(DeleteCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public String getUrl() {

		return "http://www.paygateway.example/igateway/BizRequest.action";

	}

	public void setOrderNo(String orderNo) {
		this.orderNo = UserSession.padWithSpaces(orderNo);
	}

	public void setPayerId(String payerId) {
		this.payerId = payerId;
	}

	public void setAmount(String amount) {
		this.amount = UserSession.buildSignedToken(amount);
	}

	@Override
	public String getParams() {
		String content = "";
		// Argument order: orderNo goes second, payerId fourth and amount fifth.
		content = UserSession.buildPacket("1", orderNo, "1", payerId, amount);
		return content;
	}

	@Override
	public byte[] getBody() {
		return null;
	}

	@Override
	public boolean parseResponse(String response) {
		if (response != null) {
			String responseXml = UserSession.extractPayload(response);
			try {
				JSONObject json = new JSONObject(responseXml);
				if ("00".equals(json.getString("result"))) {
					callback.onSuccess();
				} else {
					callback.onError(json.getString("errors"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Unlike most of these requests, a parse failure forwards the exception's own
				// message rather than a fixed text.
				callback.onError(e.getMessage());
			}
		} else {
			callback.onError("请求通讯连接失败！");
			return false;
		}

		return false;
	}
}
