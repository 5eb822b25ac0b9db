package com.example.server;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cards and coupons held by members (seed/cards.json): the cards by state (118029: flag 1 usable,
 * 2 used, 3 expired, none all, paged), the usable ones grouped by their pack (118030), a gift
 * number for a card (102009), giving it to another member's phone (102010), the gift records
 * (102003 with cert_type 1003) and accepting or refusing a gift (102004), a card's redeem code
 * (112001, one use of the card), a stored-value card's balance (118200), and an order for a
 * coupon that a store lists (114014, found through the stores' part), kept with the orders part's
 * orders.
 *
 * 102003 is also the order list (cert_type 1002): those queries go to orderList, which the orders
 * part (built after this one) sets.
 */
public class CardMessages {
	/** Each card: the MyCardInfo fields, plus user_id (holder), used, and gift (cert_no while given). */
	public final JSONArray cards;
	/** Gift records: cert_no, cert_owner_id (sender), sys_no, and once sent dst_iden_value, to, status, cert_time. */
	public final JSONArray gifts = new JSONArray();
	/** Answers 102003 for anything but the gift records. */
	public GatewayServer.MessageHandler orderList = request -> GatewayServer.error("97", "不支持的交易：102003");
	private final GatewayServer server;
	private final Members members;
	private int sequence;

	CardMessages(GatewayServer server) {
		JSONObject seed = GatewayServer.seed("cards");
		try {
			cards = GatewayServer.copy(seed.getJSONArray("cards"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		this.server = server;
		members = server.part(Members.class);
		server.addPart(this);
		server.register("118029", this::cardList);
		server.register("118030", this::cardPacks);
		server.register("102009", this::giftNumber);
		server.register("102010", this::give);
		server.register("102003", request -> "1003".equals(request.optString("cert_type")) ? giftRecords(request)
				: orderList.handle(request));
		server.register("102004", this::confirm);
		server.register("112001", this::redeemCode);
		server.register("118200", this::balance);
		server.register("114014", this::order);
	}

	public synchronized JSONObject card(String sysNo) {
		return GatewayServer.find(cards, "sys_no", sysNo);
	}

	/** 1 usable, 2 used, 3 expired, 0 while it is being given. */
	private static int state(JSONObject card) {
		if (card.has("gift")) {
			return 0;
		}
		if (card.optBoolean("used")) {
			return 2;
		}
		return card.optString("expire_date").compareTo(GatewayServer.now("yyyyMMdd")) < 0 ? 3 : 1;
	}

	/** A copy with the MyCardInfo fields only. */
	private static JSONObject shown(JSONObject card) throws Exception {
		JSONObject copy = new JSONObject(card.toString());
		copy.remove("user_id");
		copy.remove("used");
		copy.remove("gift");
		return copy;
	}

	private synchronized JSONObject cardList(JSONObject request) throws Exception {
		JSONArray found = new JSONArray();
		for (int i = 0; i < cards.length(); i++) {
			JSONObject card = cards.getJSONObject(i);
			int state = state(card);
			if (card.optString("user_id").equals(request.optString("user_id")) && state != 0
					&& card.optString("content_type").equals(request.optString("content_type"))
					&& (request.optInt("flag") == 0 || request.optInt("flag") == state)) {
				found.put(shown(card));
			}
		}
		return GatewayServer.page(request, found);
	}

	/** The usable cards that belong to a pack, grouped by the pack's name. */
	private synchronized JSONObject cardPacks(JSONObject request) throws Exception {
		Map<String, JSONArray> packs = new LinkedHashMap<>();
		for (int i = 0; i < cards.length(); i++) {
			JSONObject card = cards.getJSONObject(i);
			if (card.optString("user_id").equals(request.optString("user_id")) && card.has("parent_content_name")
					&& state(card) == 1) {
				packs.computeIfAbsent(card.getString("parent_content_name"), name -> new JSONArray()).put(shown(card));
			}
		}
		JSONArray list = new JSONArray();
		for (Map.Entry<String, JSONArray> pack : packs.entrySet()) {
			list.put(new JSONObject().put(pack.getKey(), pack.getValue()));
		}
		return new JSONObject().put("LIST", list);
	}

	private JSONObject usableCard(String userId, String sysNo) {
		JSONObject card = card(sysNo);
		return card != null && card.optString("user_id").equals(userId) && state(card) == 1 ? card : null;
	}

	private synchronized JSONObject giftNumber(JSONObject request) throws Exception {
		if (usableCard(request.optString("user_id"), request.optString("sys_no")) == null) {
			return GatewayServer.error("01", "该卡券不可赠送");
		}
		String certNo = "G" + GatewayServer.now("yyyyMMddHHmmss") + String.format("%04d", ++sequence);
		gifts.put(new JSONObject().put("cert_no", certNo).put("cert_owner_id", request.optString("user_id"))
				.put("sys_no", request.optString("sys_no")));
		return new JSONObject().put("cert_no", certNo);
	}

	private synchronized JSONObject give(JSONObject request) throws Exception {
		JSONObject gift = GatewayServer.find(gifts, "cert_no", request.optString("cert_no"));
		if (gift == null || gift.has("status") || !gift.optString("cert_owner_id").equals(request.optString("user_id"))) {
			return GatewayServer.error("01", "赠送单号无效");
		}
		JSONObject card = usableCard(request.optString("user_id"), gift.getString("sys_no"));
		JSONObject item = request.optJSONArray("LIST") == null ? null : request.getJSONArray("LIST").optJSONObject(0);
		if (card == null || item == null || !card.optString("content_id").equals(item.optString("content_id"))) {
			return GatewayServer.error("01", "该卡券不可赠送");
		}
		JSONObject receiver = members.byName(request.optString("dst_iden_value"));
		if (receiver == null) {
			return GatewayServer.error("01", "该手机号不是会员，无法赠送");
		}
		card.put("gift", gift.getString("cert_no"));
		gift.put("dst_iden_type", "20").put("dst_iden_value", request.optString("dst_iden_value"))
				.put("to", receiver.getString("user_id")).put("status", "01").put("cert_time", GatewayServer.now("yyyyMMddHHmmss"));
		return new JSONObject();
	}

	/** query_flag 0: the gifts the member sent, 1: those sent to the member. */
	private synchronized JSONObject giftRecords(JSONObject request) throws Exception {
		String side = request.optInt("query_flag") == 1 ? "to" : "cert_owner_id";
		JSONArray list = new JSONArray();
		for (int i = 0; i < gifts.length(); i++) {
			JSONObject gift = gifts.getJSONObject(i);
			if (gift.has("status") && gift.getString(side).equals(request.optString("user_id"))) {
				JSONObject card = card(gift.getString("sys_no"));
				list.put(new JSONObject(gift.toString()).put("cert_type_name", "赠送")
						.put("CONTLIST", new JSONArray().put(unit(card, 0, card.getString("sys_no")))));
			}
		}
		return new JSONObject().put("LIST", list);
	}

	/** confirm 1 accepts (the card goes to the receiver), 2 refuses (it stays with the sender). */
	private synchronized JSONObject confirm(JSONObject request) throws Exception {
		JSONObject gift = GatewayServer.find(gifts, "cert_no", request.optString("cert_no"));
		if (gift == null || !request.optString("user_id").equals(gift.optString("to"))) {
			return GatewayServer.error("01", "赠送记录不存在");
		}
		if (!"01".equals(gift.getString("status"))) {
			return GatewayServer.error("01", "该赠送已处理");
		}
		int confirm = request.optInt("confirm");
		if (confirm != 1 && confirm != 2) {
			return GatewayServer.error("01", "操作类型错误");
		}
		JSONObject card = card(gift.getString("sys_no"));
		card.remove("gift");
		if (confirm == 1) {
			card.put("user_id", gift.getString("to"));
		}
		gift.put("status", confirm == 1 ? "03" : "02");
		return new JSONObject();
	}

	/** Each code issued is one use: a card with limit_count uses left is used up when none remain. */
	private synchronized JSONObject redeemCode(JSONObject request) throws Exception {
		JSONArray list = request.optJSONArray("LIST");
		JSONObject card = list == null ? null : usableCard(request.optString("user_id"), list.getJSONObject(0).optString("sys_no"));
		if (card == null) {
			return GatewayServer.error("01", "该卡券不可使用");
		}
		if (card.optInt("limit_count") > 0) {
			card.put("limit_count", card.getInt("limit_count") - 1);
			card.put("used", card.getInt("limit_count") == 0);
		}
		String code = card.optString("wdcert_code");
		return new JSONObject().put("cert_code", code)
				.put("cert_code_image", "http://www.service.example/igateway/code/" + code + ".png");
	}

	private synchronized JSONObject balance(JSONObject request) throws Exception {
		JSONObject card = card(request.optString("sys_no"));
		if (card == null || card.optInt("is_balance") != 1) {
			return GatewayServer.error("01", "该卡不是储值卡");
		}
		return new JSONObject().put("balance", card.optInt("balance"));
	}

	/** An unpaid order of txn_cnt units of a coupon that a store lists, one CONTLIST entry a unit. */
	private synchronized JSONObject order(JSONObject request) throws Exception {
		JSONArray list = request.optJSONArray("order_list");
		JSONObject item = list == null ? null : list.optJSONObject(0);
		JSONObject content = item == null ? null : server.part(StoreMessages.class).coupon(item.optString("content_id"));
		if (content == null) {
			return GatewayServer.error("01", "商品不存在");
		}
		int count = item.optInt("txn_cnt");
		if (count < 1) {
			return GatewayServer.error("01", "购买数量错误");
		}
		String certNo = "D" + GatewayServer.now("yyyyMMddHHmmss") + String.format("%04d", ++sequence);
		JSONArray units = new JSONArray();
		for (int i = 0; i < count; i++) {
			units.put(unit(content, content.optInt("sale_amt"), certNo + "-" + (i + 1)));
		}
		OrderMessages orders = server.part(OrderMessages.class);
		synchronized (orders) {
			orders.orders.put(new JSONObject().put("cert_no", certNo).put("cert_owner_id", request.optString("user_id"))
					.put("cert_type", "1002").put("cert_type_name", "购买订单").put("status", "01")
					.put("cert_time", GatewayServer.now("yyyyMMddHHmmss")).put("CONTLIST", units));
		}
		return new JSONObject().put("cert_no", certNo);
	}

	/** One CONTLIST entry: a unit of a card or of a store's coupon (both carry these fields), at the price paid. */
	private static JSONObject unit(JSONObject item, int paid, String sysNo) throws Exception {
		return new JSONObject().put("content_id", item.getString("content_id"))
				.put("content_name", item.getString("content_name")).put("content_type", item.getString("content_type"))
				.put("face_value", item.optInt("org_price")).put("image_path", item.optString("image_path"))
				.put("txn_amt", paid).put("txn_cnt", 1).put("unit", "张").put("sys_no", sysNo);
	}
}
