package com.example.server;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Move-car messages of the server replacement: a transaction id for a new request (110002), the
 * photo uploaded under it (ImageUpload.action), the request itself (110001), a member's requests
 * newest first and paged (110004), the steps of one request (110005 those reached, 110007 all
 * four) and its end (110006: flag "1" moved, "0" failed). A request notifies the car's owner at
 * once, so it starts on step 2; its end reaches step 4 and current_step "5". seed/movecar.json
 * holds earlier requests, which go through the same steps.
 */
public class MoveCarMessages {
	private static final String[] STEPS = {"已提交资料", "已向对方发送通知", "对方已回复所发出的通知", "移车结果"};

	/** Every request as MoveRecordInfo fields plus user_no, car_type, image_name, address_jd/wd, message; oldest first. */
	public final JSONArray records = new JSONArray();
	/** The four steps (RecordDetailInfo fields) of each request, by trans_id. */
	public final Map<String, JSONArray> steps = new HashMap<>();
	/** Uploaded photos (JPEG bytes) by trans_id. */
	public final Map<String, byte[]> photos = new HashMap<>();
	private final Set<String> issued = new HashSet<>();
	private final Members members;
	private int nextId = 1;

	MoveCarMessages(GatewayServer server) {
		members = server.part(Members.class);
		try {
			JSONArray seed = GatewayServer.seed("movecar").getJSONArray("requests");
			for (int i = 0; i < seed.length(); i++) {
				JSONObject request = seed.getJSONObject(i);
				JSONObject record = open(request, request.getString("trans_time"));
				if (request.has("flag")) {
					finish(record, request.getString("flag"), request.getString("end_time"));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.addPart(this);
		server.register("110002", request -> new JSONObject().put("trans_id", issue()));
		server.registerPath("/ImageUpload.action", (method, uri, body) -> GatewayServer.frame(upload(GatewayServer.rawBody())).getBytes("UTF-8"));
		server.register("110001", this::submit);
		server.register("110004", this::list);
		server.register("110005", request -> steps(request, true));
		server.register("110007", request -> steps(request, false));
		server.register("110006", this::end);
	}

	public synchronized JSONObject record(String transId) {
		return GatewayServer.find(records, "trans_id", transId);
	}

	private synchronized String issue() {
		String id = GatewayServer.now("yyyyMMddHHmmss") + String.format("%04d", nextId++);
		issued.add(id);
		return id;
	}

	/** "%08d" "1" token(32) "2" image name (space-padded to 16 characters) "2001" "0" "%08d" JPEG sign(32). */
	private synchronized JSONObject upload(byte[] packet) throws Exception {
		String head = new String(packet, "ISO-8859-1");
		if (packet.length < 42 + 13 + 32 || members.byId(head.substring(9, 41).trim()) == null) {
			return GatewayServer.error("01", "用户不存在");
		}
		for (int p = 42; p + 13 <= packet.length - 32; p++) {
			if (head.startsWith("20010", p) && head.substring(p + 5, p + 13).matches("\\d{8}")
					&& p + 13 + Integer.parseInt(head.substring(p + 5, p + 13)) == packet.length - 32) {
				String name = head.substring(42, p).trim();
				if (!issued.contains(name)) {
					return GatewayServer.error("01", "流水号无效");
				}
				photos.put(name, Arrays.copyOfRange(packet, p + 13, packet.length - 32));
				return new JSONObject().put("result", "00");
			}
		}
		return GatewayServer.error("01", "照片数据不完整");
	}

	private synchronized JSONObject submit(JSONObject request) throws Exception {
		if (members.byId(request.optString("user_no")) == null) {
			return GatewayServer.error("01", "用户不存在");
		}
		if (!request.optString("tel_no").matches("1\\d{10}")) {
			return GatewayServer.error("01", "联系电话格式不正确");
		}
		if (!request.optString("car_no").matches("[\\u4e00-\\u9fa5][A-Za-z][A-Za-z0-9]{5,6}")) {
			return GatewayServer.error("01", "车牌号码格式不正确");
		}
		if (!photos.containsKey(request.optString("image_name"))) {
			return GatewayServer.error("01", "请先上传现场照片");
		}
		open(request, GatewayServer.now("yyyyMMddHHmmss"));
		return new JSONObject();
	}

	private JSONObject open(JSONObject request, String time) throws Exception {
		String id = request.getString("image_name");
		JSONObject record = new JSONObject().put("trans_id", id).put("trans_time", time).put("current_step_status", "0");
		for (String field : new String[] {"user_no", "tel_no", "car_type", "car_no", "image_name", "address_jd", "address_wd", "address_desc", "message"}) {
			record.put(field, request.opt(field));
		}
		JSONArray list = new JSONArray();
		for (int i = 0; i < STEPS.length; i++) {
			list.put(new JSONObject().put("trans_id", id).put("trans_step", String.valueOf(10 * (i + 1)))
					.put("step_desc", STEPS[i]).put("trans_time", "").put("status", ""));
		}
		steps.put(id, list);
		records.put(record);
		reach(record, 1, time, "移车申请已提交");
		reach(record, 2, time, "已通知车主尽快前来移车");
		return record;
	}

	private void finish(JSONObject record, String flag, String time) throws Exception {
		reach(record, 4, time, "1".equals(flag) ? "移车结束" : "移车失败");
		record.put("current_step", "5").put("current_step_status", "1".equals(flag) ? "1" : "3");
	}

	private void reach(JSONObject record, int step, String time, String text) throws Exception {
		JSONObject row = steps.get(record.getString("trans_id")).getJSONObject(step - 1);
		row.put("trans_time", time).put("message", text).put("message_desc", text).put("status", row.getString("trans_step"))
				.put("res_code", "00000").put("res_desc", "处理成功");
		record.put("current_step", String.valueOf(step)).put("message_desc", text)
				.put("current_step_res_code", "00000").put("current_step_res_desc", "处理成功");
	}

	/** The member's requests newest first, persize of them after the downloads already sent. */
	private synchronized JSONObject list(JSONObject request) throws Exception {
		JSONArray mine = new JSONArray();
		for (int i = records.length() - 1; i >= 0; i--) {
			if (request.optString("user_no").equals(records.getJSONObject(i).optString("user_no"))) {
				mine.put(records.getJSONObject(i));
			}
		}
		return GatewayServer.page(request, mine);
	}

	private synchronized JSONObject steps(JSONObject request, boolean reachedOnly) throws Exception {
		JSONArray all = steps.get(request.optString("trans_id"));
		if (all == null) {
			return GatewayServer.error("01", "移车记录不存在");
		}
		JSONArray list = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (!reachedOnly || all.getJSONObject(i).getString("trans_time").length() > 0) {
				list.put(all.get(i));
			}
		}
		return new JSONObject().put("LIST", list);
	}

	private synchronized JSONObject end(JSONObject request) throws Exception {
		JSONObject record = record(request.optString("trans_id"));
		if (record == null) {
			return GatewayServer.error("01", "移车记录不存在");
		}
		if ("5".equals(record.getString("current_step"))) {
			return GatewayServer.error("01", "该移车已结束");
		}
		finish(record, request.optString("flag"), GatewayServer.now("yyyyMMddHHmmss"));
		return new JSONObject();
	}
}
