package com.example.server;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Account messages of the server replacement, on the shared Members: the key passwords are
 * encrypted with (101000), sign-in (101001, 101002), registration with an SMS code (101003, 101004),
 * sign-out (101101), password reset with an SMS code (101102, 101103), password change (101104) and
 * the member's profile (101106, 101107).
 */
public class AccountMessages {
	/** The SMS code last sent to each phone: what the member would read in the SMS. */
	public final Map<String, String> codes = new ConcurrentHashMap<>();
	private final GatewayServer server;
	private final Members members;
	private final Random random = new Random();

	AccountMessages(GatewayServer server) {
		this.server = server;
		members = server.part(Members.class);
		server.addPart(this);
		server.register("101000", request -> new JSONObject().put("protected_key", server.publicKey()));
		server.register("101001", request -> members.byName(request.optString("user_value")) == null
				? GatewayServer.error("01", "用户不存在") : new JSONObject());
		server.register("101002", this::signIn);
		server.register("101003", request -> sendCode(request.optString("iden_value")));
		server.register("101004", this::register);
		server.register("101101", request -> member(request) == null ? GatewayServer.error("01", "用户不存在") : new JSONObject());
		server.register("101102", request -> members.byName(request.optString("user_id")) == null
				? GatewayServer.error("01", "该手机号未注册") : sendCode(request.optString("user_id")));
		server.register("101103", this::resetPassword);
		server.register("101104", this::changePassword);
		server.register("101106", this::profile);
		server.register("101107", this::saveProfile);
	}

	/** user_pwd is the password's MD5 (upper-case hex) and a 16-digit nonce, encrypted with the key. */
	private JSONObject signIn(JSONObject request) throws Exception {
		JSONObject member = members.byName(request.optString("user_value"));
		String sent = server.decrypt(request.optString("user_pwd"));
		if (member == null || sent == null || sent.length() != 48 || !sent.startsWith(md5(member.getString("pwd")))) {
			return GatewayServer.error("01", "用户名或密码错误");
		}
		return new JSONObject().put("user_id", member.getString("user_id"));
	}

	private JSONObject sendCode(String phone) throws Exception {
		codes.put(phone, String.format("%06d", random.nextInt(1000000)));
		return new JSONObject();
	}

	/** pwd decrypts to "password,question,answer" (the app leaves the last two empty). */
	private JSONObject register(JSONObject request) throws Exception {
		String phone = request.optString("user_name");
		String plain = server.decrypt(request.optString("pwd"));
		if (!request.optString("check_code").equals(codes.get(phone))) {
			return GatewayServer.error("01", "验证码错误");
		}
		if (members.byName(phone) != null) {
			return GatewayServer.error("01", "该手机号已注册");
		}
		if (plain == null) {
			return GatewayServer.error("01", "密码无法解密");
		}
		String[] parts = plain.split(",", -1);
		JSONObject member = members.add(phone, parts[0]);
		member.put("pwd_problem", parts.length > 1 ? parts[1] : "").put("pwd_answer", parts.length > 2 ? parts[2] : "");
		codes.remove(phone);
		return new JSONObject().put("user_id", member.getString("user_id"));
	}

	/** On success the app shows errors as its text. */
	private JSONObject resetPassword(JSONObject request) throws Exception {
		String phone = request.optString("user_id");
		JSONObject member = members.byName(phone);
		String plain = server.decrypt(request.optString("pwd"));
		if (member == null || !request.optString("check_code").equals(codes.get(phone))) {
			return GatewayServer.error("01", "验证码错误");
		}
		if (plain == null) {
			return GatewayServer.error("01", "密码无法解密");
		}
		member.put("pwd", plain);
		codes.remove(phone);
		return new JSONObject().put("errors", "密码重置成功！");
	}

	private JSONObject changePassword(JSONObject request) throws Exception {
		JSONObject member = member(request);
		String plain = server.decrypt(request.optString("pwd"));
		if (member == null || !member.getString("pwd").equals(server.decrypt(request.optString("old_pwd")))) {
			return GatewayServer.error("01", "原密码错误");
		}
		if (plain == null) {
			return GatewayServer.error("01", "密码无法解密");
		}
		member.put("pwd", plain);
		return new JSONObject();
	}

	private JSONObject profile(JSONObject request) throws Exception {
		JSONObject member = member(request);
		if (member == null) {
			return GatewayServer.error("01", "用户不存在");
		}
		JSONObject answer = new JSONObject(member.toString());
		answer.remove("pwd");
		return answer;
	}

	private static final String[] PROFILE_FIELDS = {"sex", "tel_no", "mail", "real_name", "user_birthday", "city", "job", "qq_no", "wei_xin_no"};

	private JSONObject saveProfile(JSONObject request) throws Exception {
		JSONObject member = member(request);
		if (member == null) {
			return GatewayServer.error("01", "用户不存在");
		}
		for (String field : PROFILE_FIELDS) {
			if (request.has(field)) {
				member.put(field, request.get(field));
			}
		}
		return new JSONObject();
	}

	private JSONObject member(JSONObject request) {
		return members.byId(request.optString("user_id"));
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		return String.format("%032X", new BigInteger(1, digest));
	}
}
