package com.example.server;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Orders and their payment: the order list of a member by state (102003, cert_type 1002, paged by
 * persize/downloads), the payment channels (105010), a UnionPay transaction number for the
 * member's unpaid orders (105011), and the result that the UnionPay stand-in reports for that
 * number at /UPPayNotify.action: it is recorded, and the orders become paid ("12") only on
 * "success". Seeded from seed/orders.json.
 */
public class OrderMessages {
	public final JSONArray orders;
	public final JSONArray channels;
	/** Payments by transaction number: user_id, channel_id, the paid cert_nos and the reported pay_result. */
	public final JSONObject payments = new JSONObject();
	private int sequence;

	OrderMessages(GatewayServer server) {
		JSONObject seed = GatewayServer.seed("orders");
		try {
			orders = GatewayServer.copy(seed.getJSONArray("orders"));
			channels = GatewayServer.copy(seed.getJSONArray("channels"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.addPart(this);
		server.part(CardMessages.class).orderList = this::orderList;
		server.register("105010", request -> new JSONObject().put("LIST", channels));
		server.register("105011", this::paySequence);
		server.registerPath("/UPPayNotify.action", (method, uri, body) -> notified(body));
	}

	public synchronized JSONObject order(String certNo) {
		return GatewayServer.find(orders, "cert_no", certNo);
	}

	/**
	 * 102003 is also sent for the gift records (cert_type 1003): the cards part answers those and
	 * hands the rest here; this part answers the orders (1002) only.
	 */
	private synchronized JSONObject orderList(JSONObject request) throws Exception {
		if (!"1002".equals(request.optString("cert_type"))) {
			return GatewayServer.error("97", "不支持的交易：102003 " + request.optString("cert_type"));
		}
		JSONArray found = new JSONArray();
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			if (order.optString("cert_owner_id").equals(request.optString("user_id"))
					&& order.optString("cert_type").equals(request.optString("cert_type"))
					&& order.optString("status").equals(request.optString("cert_status"))) {
				found.put(order);
			}
		}
		return GatewayServer.page(request, found);
	}

	private synchronized JSONObject paySequence(JSONObject request) throws Exception {
		String channelId = request.optString("channel_id");
		if (GatewayServer.find(channels, "channel_id", channelId) == null) {
			return GatewayServer.error("01", "请选择支付方式");
		}
		JSONArray list = request.optJSONArray("LIST");
		JSONArray certNos = new JSONArray();
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject order = order(list.getJSONObject(i).optString("cert_no"));
			if (order == null || !order.optString("cert_owner_id").equals(request.optString("user_id"))) {
				return GatewayServer.error("01", "订单不存在");
			}
			if (!"01".equals(order.optString("status"))) {
				return GatewayServer.error("01", "订单已支付");
			}
			certNos.put(order.getString("cert_no"));
		}
		if (certNos.length() == 0) {
			return GatewayServer.error("01", "订单不存在");
		}
		String tn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%07d", ++sequence);
		payments.put(tn, new JSONObject().put("user_id", request.optString("user_id")).put("channel_id", channelId)
				.put("cert_nos", certNos));
		return new JSONObject().put("pay_seq", tn);
	}

	private synchronized byte[] notified(String body) throws Exception {
		JSONObject fields = new JSONObject();
		for (String pair : body.split("&")) {
			String[] parts = pair.split("=", 2);
			fields.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
		}
		JSONObject payment = payments.optJSONObject(fields.optString("tn"));
		if (payment == null) {
			return null;
		}
		payment.put("pay_result", fields.optString("pay_result"));
		if ("success".equals(fields.optString("pay_result"))) {
			JSONArray certNos = payment.getJSONArray("cert_nos");
			for (int i = 0; i < certNos.length(); i++) {
				order(certNos.getString(i)).put("status", "12");
			}
		}
		return "ok".getBytes("UTF-8");
	}
}
