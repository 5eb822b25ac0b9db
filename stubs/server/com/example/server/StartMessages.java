package com.example.server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Start-up messages of the server replacement: the version check (109011), the store class types
 * (108014) and the region list of an area (109014), answered from seed/start.json and what a test
 * changes in this state.
 */
public class StartMessages {
	/** The newest published release, as UpDataInfo fields; null when none is published. */
	public JSONObject release;
	public final JSONArray classTypes;
	/** Region names by area code. */
	public final JSONObject regions;

	StartMessages(GatewayServer server) {
		JSONObject seed = GatewayServer.seed("start");
		try {
			release = seed.optJSONObject("release");
			classTypes = GatewayServer.copy(seed.getJSONArray("classTypes"));
			regions = new JSONObject(seed.getJSONObject("regions").toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.addPart(this);
		server.register("109011", request -> new JSONObject().put("VERINFO", release == null ? new JSONObject() : release));
		server.register("108014", request -> new JSONObject().put("LIST", classTypes));
		server.register("109014", this::regionList);
	}

	/** Publishes a release: soft_ver, is_must (1 = forced), ver_desc, down_url on this server. */
	public void publish(String softVer, int isMust, String description) throws Exception {
		release = new JSONObject().put("soft_ver", softVer).put("is_must", isMust).put("ver_desc", description)
				.put("issue_date", "20261201").put("down_url", "www.gateway.example/download/picc-club-" + softVer + ".apk");
	}

	private JSONObject regionList(JSONObject request) throws Exception {
		JSONArray names = regions.optJSONArray(request.optString("area"));
		if (names == null || names.length() == 0) {
			return GatewayServer.error("01", "该地区暂无区域信息");
		}
		JSONArray list = new JSONArray();
		for (int i = 0; i < names.length(); i++) {
			list.put(new JSONObject().put("region", names.getString(i)));
		}
		return new JSONObject().put("LIST", list);
	}
}
