package com.example.server;


import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home car wash and store reservations: a member's unused wash coupons (101213), a wash booking
 * (101112; paid by coupon it uses the coupon up), the member's wash records newest first, paged by
 * persize/downloads (101113), a reservation at a store (107012) and the member's reservations
 * (108024), at a store of the StoreMessages part that takes them. Seeded from seed/wash.json
 * (coupons, reservations).
 */
public class WashMessages {
	public final JSONArray coupons;
	public final JSONArray records = new JSONArray();
	public final JSONArray reservations;
	private final GatewayServer server;
	private int sequence;

	WashMessages(GatewayServer server) {
		this.server = server;
		JSONObject seed = GatewayServer.seed("wash");
		try {
			coupons = GatewayServer.copy(seed.getJSONArray("coupons"));
			reservations = GatewayServer.copy(seed.getJSONArray("reservations"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.addPart(this);
		server.register("101213", this::couponList);
		server.register("101112", this::book);
		server.register("101113", this::recordList);
		server.register("107012", this::reserve);
		server.register("108024", this::reserveList);
	}

	private synchronized JSONObject couponList(JSONObject request) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = 0; i < coupons.length(); i++) {
			JSONObject coupon = coupons.getJSONObject(i);
			if (coupon.optString("user_no").equals(request.optString("user_no")) && !coupon.optBoolean("used")) {
				list.put(coupon);
			}
		}
		return new JSONObject().put("LIST", list);
	}

	/** A booking as the app sends it; also used by tests to add records. */
	public synchronized JSONObject book(JSONObject request) throws Exception {
		if (missing(request, "user_no", "car_number", "address_ofen", "get_car_date", "get_car_time")
				|| !request.optString("style").matches("[14]") || !request.optString("pay_type").matches("yrpay|rmb")) {
			return GatewayServer.error("01", "预约信息不完整");
		}
		String transId = String.format("W%08d", ++sequence);
		if ("yrpay".equals(request.optString("pay_type"))) {
			JSONObject coupon = null;
			for (int i = 0; i < coupons.length(); i++) {
				JSONObject c = coupons.getJSONObject(i);
				if (c.optString("wdcert_code").equals(request.optString("wdcert_code"))
						&& c.optString("user_no").equals(request.optString("user_no"))) {
					coupon = c;
				}
			}
			if (coupon == null || coupon.optBoolean("used")) {
				return GatewayServer.error("02", "洗车券不可用");
			}
			coupon.put("used", true).put("trans_id", transId);
		}
		JSONObject record = new JSONObject(request, new String[] {"user_no", "car_number", "style", "pay_type", "wdcert_code",
				"address_ofen", "address_attach", "get_car_date", "get_car_time"});
		records.put(record.put("trans_id", transId).put("trans_time", GatewayServer.now("yyyyMMddHHmmss")).put("order_status", "待上门"));
		return new JSONObject().put("message", "下单成功，订单号" + transId);
	}

	private synchronized JSONObject recordList(JSONObject request) throws Exception {
		JSONArray found = new JSONArray();
		for (int i = records.length() - 1; i >= 0; i--) {
			if (records.getJSONObject(i).optString("user_no").equals(request.optString("user_no"))) {
				found.put(records.get(i));
			}
		}
		return GatewayServer.page(request, found);
	}

	private synchronized JSONObject reserve(JSONObject request) throws Exception {
		if (missing(request, "user_id", "req_person", "req_tel", "req_msg")) {
			return GatewayServer.error("01", "预约信息不完整");
		}
		JSONObject store = server.part(StoreMessages.class).store(request.optString("shop_no"));
		if (store != null && store.getString("owner_id").equals(request.optString("corp_id")) && store.optInt("allow_advance") != 0) {
			reservations.put(new JSONObject(request, new String[] {"user_id", "corp_id", "shop_no", "req_person", "req_tel"})
					.put("shop_name", store.getString("branch_desc")).put("req_info", request.optString("req_msg"))
					.put("reg_time", GatewayServer.now("yyyyMMddHHmmss")).put("status", 0));
			return new JSONObject();
		}
		return GatewayServer.error("01", "该门店暂不接受预约");
	}

	private synchronized JSONObject reserveList(JSONObject request) throws Exception {
		JSONArray info = new JSONArray();
		for (int i = reservations.length() - 1; i >= 0; i--) {
			if (reservations.getJSONObject(i).optString("user_id").equals(request.optString("user_id"))) {
				info.put(reservations.get(i));
			}
		}
		return new JSONObject().put("INFO", info);
	}

	private static boolean missing(JSONObject request, String... keys) {
		for (String key : keys) {
			if (request.optString(key).trim().isEmpty()) {
				return true;
			}
		}
		return false;
	}
}
