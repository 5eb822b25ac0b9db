package com.example.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Partner stores of the server replacement, from seed/stores.json: the store search list (118033:
 * by region, class type, sorted by distance from the coordinates sent, by sales or by searches,
 * paged by persize/downloads), the stores near a point (108033), a store's coupons (128012), the
 * merchants' coupon lists by content type (118034), the stores where a card can be used (108026)
 * and binding a card to one of them (108027, the bindings are kept here).
 */
public class StoreMessages {
	public final JSONArray stores;
	/** Store ids by card content_id. */
	private final JSONObject cards;
	/** Bound store id by card sys_no. */
	public final Map<String, String> bindings = new HashMap<>();

	StoreMessages(GatewayServer server) {
		JSONObject seed = GatewayServer.seed("stores");
		try {
			stores = GatewayServer.copy(seed.getJSONArray("stores"));
			cards = new JSONObject(seed.getJSONObject("cards").toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.addPart(this);
		server.register("118033", this::search);
		server.register("108033", this::nearby);
		server.register("128012", this::coupons);
		server.register("118034", this::merchantCoupons);
		server.register("108026", this::cardStores);
		server.register("108027", this::bind);
	}

	/** The coupon of that content_id as a store lists it, or null: the catalogue that orders read. */
	public synchronized JSONObject coupon(String contentId) {
		for (int i = 0; i < stores.length(); i++) {
			JSONArray coupons = stores.optJSONObject(i).optJSONArray("coupons");
			JSONObject coupon = coupons == null ? null : GatewayServer.find(coupons, "content_id", contentId);
			if (coupon != null) {
				return coupon;
			}
		}
		return null;
	}

	private JSONObject search(JSONObject request) throws Exception {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject store : withDistance(request)) {
			if ((!request.has("region") || request.getString("region").equals(store.getString("region")))
					&& (!request.has("type") || request.getString("type").equals(store.getString("sub_type")))) {
				found.add(store);
			}
		}
		if (found.isEmpty()) {
			return GatewayServer.error("01", "没有找到符合条件的商家");
		}
		int rule = request.optInt("order_rule", 3);
		if (rule != 3) {
			final String key = rule == 2 ? "sales" : "searches";
			Collections.sort(found, Comparator.comparingInt((JSONObject s) -> -s.optInt(key)));
		}
		int from = Math.min(request.optInt("downloads"), found.size());
		int to = Math.min(from + Math.max(request.optInt("persize", 10), 1), found.size());
		return new JSONObject().put("LIST", new JSONArray(found.subList(from, to)))
				.put("total", found.size()).put("downloads", to);
	}

	private JSONObject nearby(JSONObject request) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject store : withDistance(request)) {
			if (store.getInt("distance") <= request.optInt("distance", 5000)) {
				list.put(store);
			}
		}
		return new JSONObject().put("LIST", list);
	}

	private JSONObject coupons(JSONObject request) throws Exception {
		JSONObject store = store(request.optString("branch_id"));
		if (store == null) {
			return GatewayServer.error("01", "门店不存在");
		}
		return new JSONObject().put("LIST", store.getJSONArray("coupons"));
	}

	/** Merchants with coupons of the content type sent (free ones only with free_flag 1). */
	private JSONObject merchantCoupons(JSONObject request) throws Exception {
		JSONArray merchants = new JSONArray();
		for (int i = 0; i < stores.length(); i++) {
			JSONObject store = stores.getJSONObject(i);
			JSONArray contents = new JSONArray();
			JSONArray coupons = store.getJSONArray("coupons");
			for (int j = 0; j < coupons.length(); j++) {
				JSONObject coupon = coupons.getJSONObject(j);
				if (coupon.getString("content_type").equals(request.optString("content_type"))
						&& (request.optInt("free_flag") != 1 || coupon.getInt("sale_amt") == 0)) {
					contents.put(coupon);
				}
			}
			if (contents.length() > 0) {
				merchants.put(new JSONObject().put("branch_id", store.getString("branch_id"))
						.put("branch_name", store.getString("branch_desc")).put("content_list", contents));
			}
		}
		return new JSONObject().put("merch_list", merchants);
	}

	private JSONObject cardStores(JSONObject request) throws Exception {
		JSONArray ids = cards.optJSONArray(request.optString("content_id"));
		if (ids == null) {
			return GatewayServer.error("01", "该卡暂无适用门店");
		}
		JSONArray list = new JSONArray();
		for (int i = 0; i < ids.length(); i++) {
			list.put(store(ids.getString(i)));
		}
		return new JSONObject().put("LIST", list);
	}

	private JSONObject bind(JSONObject request) throws Exception {
		JSONArray ids = cards.optJSONArray(request.optString("content_id"));
		String branchId = request.optString("branch_id");
		if (ids == null || !ids.toString().contains("\"" + branchId + "\"")) {
			return GatewayServer.error("01", "该门店不适用此卡");
		}
		synchronized (bindings) {
			bindings.put(request.optString("sys_no"), branchId);
		}
		return new JSONObject();
	}

	/** Copies of all stores with their distance in metres from addr_wd/addr_jd, nearest first. */
	private List<JSONObject> withDistance(JSONObject request) throws Exception {
		double lat = request.optDouble("addr_wd", 0), lng = request.optDouble("addr_jd", 0);
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < stores.length(); i++) {
			JSONObject store = new JSONObject(stores.getJSONObject(i).toString());
			store.remove("coupons");
			list.add(store.put("distance", metres(lat, lng, store.getDouble("addr_wd"), store.getDouble("addr_jd"))));
		}
		Collections.sort(list, Comparator.comparingInt((JSONObject s) -> s.optInt("distance")));
		return list;
	}

	static int metres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
	}

	JSONObject store(String branchId) {
		return GatewayServer.find(stores, "branch_id", branchId);
	}
}
