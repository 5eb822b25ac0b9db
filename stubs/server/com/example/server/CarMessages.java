package com.example.server;

import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cars of the server replacement: each member's car (101209 read, 101210 save), the car choice
 * lists brand → model → year → spec (101206, 101207, 101208), the maintenance time axis (101211) and
 * the current mileage (101212), answered from seed/cars.json and what the app saved since.
 * It also answers the jersey service (…/np/jersey/jerseyService.do, body inJson=<json>, answers a
 * JSON array) by the json's messageId: 0011 all car brands, 0013 the car brand of a member,
 * 0001 a member's info; another part may add its own with registerJersey. And the brand logo
 * service (…/np/imageService.do?brand=<name>), which has a placeholder image for each known brand.
 */
public class CarMessages {
	/** Answers one jersey messageId with a JSON array. */
	public interface JerseyHandler {
		JSONArray handle(JSONObject request) throws Exception;
	}

	private final GatewayServer server;
	private final JSONArray brands;
	private final JSONArray specs;
	private final JSONArray maintenance;
	/** Each member's car by user_id, as CarsInfo fields plus real_kilometre and insurance_end_date. */
	public final JSONObject cars;
	private final Map<String, JerseyHandler> jersey = new HashMap<>();

	CarMessages(GatewayServer server) {
		this.server = server;
		JSONObject seed = GatewayServer.seed("cars");
		try {
			brands = GatewayServer.copy(seed.getJSONArray("brands"));
			specs = GatewayServer.copy(seed.getJSONArray("specs"));
			maintenance = GatewayServer.copy(seed.getJSONArray("maintenance"));
			cars = new JSONObject(seed.getJSONObject("cars").toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.addPart(this);
		server.register("101206", request -> carList(request, "car_brand_id", "car_model_id", "car_model_name"));
		server.register("101207", request -> carList(request, "car_model_id", "car_model_id", "car_model_name", "car_year"));
		server.register("101208", request -> carList(request, "car_year", "car_model_id", "car_model_name", "car_year", "car_id", "car_type"));
		server.register("101209", this::carInfo);
		server.register("101210", this::saveCar);
		server.register("101211", this::timeAxis);
		server.register("101212", this::mileage);
		server.registerPath("/np/jersey/jerseyService.do", this::jersey);
		server.registerPath("/np/imageService.do", this::brandImage);
		registerJersey("0011", request -> brands);
		registerJersey("0013", this::memberBrand);
		registerJersey("0001", this::memberInfo);
	}

	public synchronized void registerJersey(String messageId, JerseyHandler handler) {
		jersey.put(messageId, handler);
	}

	/**
	 * One row for each distinct choice among the specs that match every field the request gives
	 * (0 counts as not given); the field of the step before must be given.
	 */
	private JSONObject carList(JSONObject request, String required, String... fields) throws Exception {
		if ("".equals(request.optString(required)) || "0".equals(request.optString(required))) {
			return GatewayServer.error("01", "请先选择上一级");
		}
		JSONArray list = new JSONArray();
		Map<String, Boolean> seen = new HashMap<>();
		for (int i = 0; i < specs.length(); i++) {
			JSONObject spec = specs.getJSONObject(i);
			boolean matches = true;
			for (String key : new String[] { "car_brand_id", "car_model_id", "car_year" }) {
				String given = request.optString(key);
				if (!"".equals(given) && !"0".equals(given) && !spec.optString(key).equals(given)) {
					matches = false;
				}
			}
			JSONObject row = new JSONObject().put("car_brand_id", spec.get("car_brand_id"))
					.put("car_brand_name", brandName(spec.optString("car_brand_id")));
			for (String field : fields) {
				row.put(field, spec.get(field));
			}
			if (matches && seen.put(row.toString(), true) == null) {
				list.put(row);
			}
		}
		if (list.length() == 0) {
			return GatewayServer.error("01", "暂无车型数据");
		}
		return new JSONObject().put("LIST", list);
	}

	private JSONObject carInfo(JSONObject request) throws Exception {
		String userId = request.optString("user_id");
		if (server.part(Members.class).byId(userId) == null) {
			return GatewayServer.error("01", "用户不存在");
		}
		JSONObject car = cars.optJSONObject(userId);
		JSONObject answer = new JSONObject();
		if (car != null) {
			for (Iterator<String> keys = car.keys(); keys.hasNext();) {
				String key = keys.next();
				answer.put(key, car.get(key));
			}
			JSONObject spec = spec(car.optString("car_id"));
			answer.put("car_spec_id", car.optString("car_id")).put("car_name", spec == null ? "" : spec.getString("car_type"));
		}
		return answer;
	}

	private synchronized JSONObject saveCar(JSONObject request) throws Exception {
		String userId = request.optString("user_id");
		if (server.part(Members.class).byId(userId) == null) {
			return GatewayServer.error("01", "用户不存在");
		}
		String carId = request.optString("car_id");
		JSONObject spec = spec(carId);
		if (!"".equals(carId) && spec == null) {
			return GatewayServer.error("02", "车型不存在");
		}
		JSONObject car = cars.optJSONObject(userId);
		if (car == null) {
			car = new JSONObject().put("real_kilometre", "0").put("insurance_end_date", "");
			cars.put(userId, car);
		}
		for (String key : new String[] { "car_id", "car_license_no", "car_chassis_no", "car_insurance_company", "car_buy_date",
				"car_audit_date", "road_fee_audit_date", "driver_audit_date" }) {
			car.put(key, request.optString(key));
		}
		car.put("car_brand_id", request.optString("car_brand_id", spec == null ? "" : spec.optString("car_brand_id")));
		return new JSONObject();
	}

	/** The car's dates and the maintenance intervals still ahead of its mileage, with their coupons. */
	private JSONObject timeAxis(JSONObject request) throws Exception {
		String userNo = request.optString("user_no");
		JSONObject car = cars.optJSONObject(userNo);
		if (car == null) {
			return GatewayServer.error("02", "请先完善车辆资料");
		}
		JSONObject answer = carInfo(new JSONObject().put("user_id", userNo));
		int kilometre = Integer.parseInt(car.optString("real_kilometre", "0"));
		JSONArray list = new JSONArray();
		for (int i = 0; i < maintenance.length(); i++) {
			JSONObject step = maintenance.getJSONObject(i);
			String at = String.valueOf(step.getInt("kilometre"));
			if (step.getInt("kilometre") <= kilometre) {
				continue;
			}
			JSONArray details = new JSONArray();
			JSONArray projects = step.getJSONArray("projects");
			for (int j = 0; j < projects.length(); j++) {
				details.put(new JSONObject().put("kilometre", at).put("pro_type", "保养").put("project", projects.getString(j)));
			}
			JSONArray coupons = new JSONArray();
			JSONArray offered = step.getJSONArray("coupons");
			for (int j = 0; j < offered.length(); j++) {
				JSONObject coupon = new JSONObject(offered.getJSONObject(j).toString());
				coupons.put(coupon.put("wdcert_code", coupon.getString("content_id") + userNo));
			}
			list.put(new JSONObject().put("kilometre", at).put("LIST2", details).put("CONTENTLIST", coupons));
		}
		return answer.put("LIST", list);
	}

	private synchronized JSONObject mileage(JSONObject request) throws Exception {
		JSONObject car = cars.optJSONObject(request.optString("user_no"));
		if (car == null) {
			return GatewayServer.error("02", "请先完善车辆资料");
		}
		int kilometre = request.optInt("kilometre", -1);
		if (kilometre < 0) {
			return GatewayServer.error("03", "里程数不正确");
		}
		car.put("real_kilometre", String.valueOf(kilometre));
		return new JSONObject();
	}

	private byte[] jersey(String method, URI uri, String body) throws Exception {
		JSONObject request = new JSONObject(body.substring(body.indexOf('=') + 1));
		JerseyHandler handler;
		synchronized (this) {
			handler = jersey.get(request.optString("messageId"));
		}
		JSONArray answer = handler == null ? errMsg("不支持的服务：" + request.optString("messageId")) : handler.handle(request);
		return GatewayServer.ascii(answer.toString()).getBytes("UTF-8");
	}

	private JSONArray memberBrand(JSONObject request) throws Exception {
		String userId = request.optString("userId");
		if (server.part(Members.class).byId(userId) == null) {
			return errMsg("用户不存在");
		}
		JSONArray answer = new JSONArray();
		JSONObject car = cars.optJSONObject(userId);
		JSONObject spec = car == null ? null : spec(car.optString("car_id"));
		if (spec != null) {
			answer.put(new JSONObject().put("carSpecId", spec.getString("car_id")).put("brandCode", spec.getString("car_brand_id"))
					.put("brandName", brandName(spec.getString("car_brand_id"))).put("carType", spec.getString("car_model_name"))
					.put("carYear", spec.getString("car_year")).put("carName", spec.getString("car_type")));
		}
		return answer;
	}

	private JSONArray memberInfo(JSONObject request) throws Exception {
		JSONObject member = server.part(Members.class).byId(request.optString("userId"));
		if (member == null) {
			return errMsg("用户不存在");
		}
		return new JSONArray().put(new JSONObject().put("statusCd", "1000").put("userId", member.getString("user_id"))
				.put("userName", member.optString("user_name")).put("realName", member.optString("real_name"))
				.put("phone", member.optString("tel_no")).put("password", member.optString("pwd"))
				.put("sex", String.valueOf(member.optInt("sex"))).put("mail", member.optString("mail"))
				.put("city", member.optString("city")).put("userBirthday", member.optString("user_birthday"))
				.put("qqNo", member.optString("qq_no")).put("work", member.optString("job"))
				.put("weiXinNo", member.optString("wei_xin_no")));
	}

	private byte[] brandImage(String method, URI uri, String body) throws Exception {
		String query = uri.getQuery() == null ? "" : uri.getQuery();
		String brand = query.replaceAll("^.*brand=", "").replaceAll("&.*$", "");
		if (brandCode(brand) == null) {
			return null;
		}
		return GatewayServer.readAll(GatewayServer.class.getResourceAsStream("placeholder.png"));
	}

	private static JSONArray errMsg(String text) throws Exception {
		return new JSONArray().put(new JSONObject().put("errMsg", text));
	}

	private JSONObject spec(String carId) {
		return GatewayServer.find(specs, "car_id", carId);
	}

	private String brandName(String code) throws Exception {
		JSONObject brand = GatewayServer.find(brands, "brandCode", code);
		return brand == null ? null : brand.getString("brandName");
	}

	private String brandCode(String name) throws Exception {
		JSONObject brand = GatewayServer.find(brands, "brandName", name);
		return brand == null ? null : brand.getString("brandCode");
	}
}
