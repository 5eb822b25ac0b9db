package com.example.server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The members known to the server replacement, shared by every part: seeded from
 * seed/members.json, each a JSON object with at least user_id, user_name (the phone the member
 * signs in with), tel_no and pwd (the plain password, as the server holds it after decrypting).
 * Registration and profile changes write here.
 */
public class Members {
	private final JSONArray members;
	private int nextId;

	Members(GatewayServer server) {
		try {
			members = GatewayServer.copy(GatewayServer.seed("members").getJSONArray("members"));
			nextId = 10001 + members.length();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.addPart(this);
	}

	public synchronized JSONObject byId(String userId) {
		return find("user_id", userId);
	}

	/** The member who signs in with this name or phone. */
	public synchronized JSONObject byName(String userName) {
		JSONObject member = find("user_name", userName);
		return member != null ? member : find("tel_no", userName);
	}

	/** Adds a member with a new user_id; returns it. */
	public synchronized JSONObject add(String userName, String password) throws Exception {
		JSONObject member = new JSONObject().put("user_id", String.valueOf(nextId++)).put("user_name", userName)
				.put("tel_no", userName).put("pwd", password);
		members.put(member);
		return member;
	}

	private JSONObject find(String key, String value) {
		return GatewayServer.find(members, key, value);
	}
}
