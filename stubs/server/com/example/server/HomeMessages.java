package com.example.server;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home messages of the server replacement: the member's stars, credit, counts and car for the home
 * header (108101, 108102) and the e代驾 open API's coupon list of a phone (GET
 * .../customer/coupon/list), from seed/home.json. The promotions (118034) are the stores part's.
 */
public class HomeMessages {
	/** Per member id: star_level and credit. */
	public final JSONObject stars;
	/** e代驾 coupons per phone, each with status 1 (usable) or another state. */
	public final JSONObject ecoupons;
	private final GatewayServer server;
	private final Members members;

	HomeMessages(GatewayServer server) {
		this.server = server;
		JSONObject seed = GatewayServer.seed("home");
		try {
			stars = new JSONObject(seed.getJSONObject("stars").toString());
			ecoupons = new JSONObject(seed.getJSONObject("ecoupons").toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		members = server.part(Members.class);
		server.addPart(this);
		server.register("108101", this::userStars);
		server.register("108102", this::userStars);
		server.registerPath("/customer/coupon/list", this::eCoupons);
	}

	/**
	 * The stars and credit of the member's record (one star and no credit without one), the usable
	 * cards, the orders and the car that the cards, orders and cars parts hold for the member.
	 */
	private JSONObject userStars(JSONObject request) throws Exception {
		String userId = request.optString("user_id");
		if (members.byId(userId) == null) {
			return GatewayServer.error("01", "用户不存在");
		}
		JSONObject record = stars.optJSONObject(userId) == null ? new JSONObject() : stars.getJSONObject(userId);
		JSONObject answer = new JSONObject().put("star_level", record.optInt("star_level", 1)).put("credit", record.optInt("credit"));
		int cards = 0;
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		JSONArray held = server.part(CardMessages.class).cards;
		for (int i = 0; i < held.length(); i++) {
			JSONObject card = held.getJSONObject(i);
			if (userId.equals(card.optString("user_id")) && !card.has("gift") && !card.optBoolean("used")
					&& card.optString("expire_date").compareTo(today) >= 0) {
				cards++;
			}
		}
		answer.put("coupon_num", cards);
		int orders = 0;
		JSONArray all = server.part(OrderMessages.class).orders;
		for (int i = 0; i < all.length(); i++) {
			if (userId.equals(all.getJSONObject(i).optString("cert_owner_id"))) {
				orders++;
			}
		}
		answer.put("cert_num", orders);
		JSONObject car = server.part(CarMessages.class).cars.optJSONObject(userId);
		if (car != null) {
			answer.put("car_license_no", car.optString("car_license_no"));
			JSONObject cars = GatewayServer.seed("cars");
			putMatching(answer, cars.getJSONArray("specs"), "car_id", car.optString("car_id"), "car_type", "car_type");
			putMatching(answer, cars.getJSONArray("brands"), "brandCode", car.optString("car_brand_id"), "brandName", "brand_name");
			answer.put("car_brand_image_path", "/brand/" + car.optString("car_brand_id") + ".png");
		}
		return answer;
	}

	/** Puts the field of the row whose key has the value under the answer's name. */
	private static void putMatching(JSONObject answer, JSONArray rows, String key, String value, String field, String name) throws Exception {
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).optString(key).equals(value)) {
				answer.put(name, rows.getJSONObject(i).optString(field));
			}
		}
	}

	/** Answers {code, data} or {code, message}; status picks the coupons in that state. */
	private byte[] eCoupons(String method, URI uri, String body) throws Exception {
		Map<String, String> query = new HashMap<>();
		for (String pair : uri.getQuery().split("&")) {
			int eq = pair.indexOf('=');
			query.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		JSONObject answer = new JSONObject();
		String phone = query.get("phone");
		if (phone == null || !phone.matches("1\\d{10}")) {
			answer.put("code", "2").put("message", "手机号码格式不正确");
		} else {
			JSONArray own = ecoupons.optJSONArray(phone);
			JSONArray data = new JSONArray();
			for (int i = 0; own != null && i < own.length(); i++) {
				if (query.get("status").equals(own.getJSONObject(i).optString("status"))) {
					data.put(own.getJSONObject(i));
				}
			}
			answer.put("code", "0").put("data", data);
		}
		return answer.toString().getBytes("UTF-8");
	}
}
