/*
 * Server replacement for every gateway the app talks to (the BizRequest.action hosts, the jersey
 * services, the image hosts, the APK download): none of them can be had, so one JDK HttpServer on
 * 127.0.0.1 answers them all. The app reaches it through the JVM's http.proxyHost/http.proxyPort
 * setting, so the URLs in the code stay as written and no outside address is contacted.
 *
 * A BizRequest packet is "%08d" + slots + JSON + sign; the JSON is taken between the first '{' and
 * the last '}'. Each messageid is answered by a handler that a part of this server registered;
 * the answer is "%08d" + JSON + a 32-character signature, as UserSession.extractPayload reads it.
 * Non-ASCII text in answers is written as \\u escapes, so the answer reads the same in GBK or UTF-8.
 * An https address comes through HttpsTunnel to the same answers.
 */
package com.example.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GatewayServer {

	/** Answers one BizRequest message. The answer gets result "00" unless it sets its own. */
	public interface MessageHandler {
		JSONObject handle(JSONObject request) throws Exception;
	}

	/** Answers a request that is not a BizRequest packet: returns the body, or null for 404. */
	public interface PathHandler {
		byte[] handle(String method, URI uri, String body) throws Exception;
	}

	private static GatewayServer instance;
	private static final ThreadLocal<byte[]> rawBody = new ThreadLocal<>();

	private final HttpServer http;
	private final KeyPair keyPair;
	private final Map<String, MessageHandler> handlers = new HashMap<>();
	private final Map<String, PathHandler> paths = new HashMap<>();
	private final Map<Class<?>, Object> parts = new HashMap<>();

	private GatewayServer() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		keyPair = generator.generateKeyPair();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "gateway-server");
			t.setDaemon(true);
			return t;
		}));
		http.start();
		reset();
	}

	/** The running server; started and set as this JVM's HTTP proxy on first use. */
	public static synchronized GatewayServer get() {
		if (instance == null) {
			try {
				instance = new GatewayServer();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			String port = String.valueOf(instance.http.getAddress().getPort());
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", port);
			System.setProperty("http.nonProxyHosts", "");
			try {
				HttpsTunnel.start(instance.http.getAddress().getPort());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			List<Proxy> proxies = ProxySelector.getDefault().select(URI.create("http://203.0.113.10:8090/"));
			InetSocketAddress address = (InetSocketAddress) proxies.get(0).address();
			if (address == null || !"127.0.0.1".equals(address.getHostString()) || address.getPort() != instance.http.getAddress().getPort()) {
				throw new IllegalStateException("requests would not reach the server replacement: " + proxies);
			}
		}
		return instance;
	}

	/** Drops all state and builds every part again from its seed data. */
	public synchronized void reset() {
		handlers.clear();
		paths.clear();
		parts.clear();
		new Members(this);
		new StartMessages(this);
		new DiscoverMessages(this);
		new StoreMessages(this);
		new AccountMessages(this);
		new HomeMessages(this);
		new CardMessages(this);
		new OrderMessages(this);
		new CarMessages(this);
		new WashMessages(this);
		new MoveCarMessages(this);
	}

	public synchronized void register(String messageid, MessageHandler handler) {
		handlers.put(messageid, handler);
	}

	/** Serves every request whose path ends with the given suffix. */
	public synchronized void registerPath(String pathSuffix, PathHandler handler) {
		paths.put(pathSuffix, handler);
	}

	public synchronized void addPart(Object part) {
		parts.put(part.getClass(), part);
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> T part(Class<T> type) {
		return (T) parts.get(type);
	}

	/** The undecoded body of the request a PathHandler is answering (an upload's bytes). */
	public static byte[] rawBody() {
		return rawBody.get();
	}

	/** The public key handed to the app (base64 X.509), as CryptoManager expects it. */
	public String publicKey() {
		return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
	}

	/** Decrypts what CryptoManager encrypted with publicKey(); null when it cannot. */
	public String decrypt(String base64) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
			return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONObject error(String result, String errors) throws JSONException {
		return new JSONObject().put("result", result).put("errors", errors);
	}

	/**
	 * One page of a list as the app pages it: persize items after the downloads already sent
	 * (all when persize is 0), with the list's total and the new downloads count.
	 */
	public static JSONObject page(JSONObject request, JSONArray found) throws JSONException {
		int from = Math.min(Math.max(0, request.optInt("downloads")), found.length());
		int to = request.optInt("persize") > 0 ? Math.min(from + request.optInt("persize"), found.length()) : found.length();
		JSONArray page = new JSONArray();
		for (int i = from; i < to; i++) {
			page.put(found.get(i));
		}
		return new JSONObject().put("LIST", page).put("total", found.length()).put("downloads", to);
	}

	/** A seed data file beside this class: seed/<name>.json. */
	public static JSONObject seed(String name) {
		try (InputStream in = GatewayServer.class.getResourceAsStream("seed/" + name + ".json")) {
			return new JSONObject(new String(readAll(in), "UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException("seed " + name, e);
		}
	}

	/** The first row of the array whose field key holds value, or null. */
	public static JSONObject find(JSONArray array, String key, String value) {
		for (int i = 0; i < array.length(); i++) {
			if (array.optJSONObject(i).optString(key).equals(value)) {
				return array.optJSONObject(i);
			}
		}
		return null;
	}

	/** Copies a JSON array, so that a part can change its own copy of seed data. */
	public static JSONArray copy(JSONArray array) throws JSONException {
		return new JSONArray(array.toString());
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			byte[] raw = readAll(exchange.getRequestBody());
			rawBody.set(raw);
			Charset charset = charsetOf(raw);
			String body = new String(raw, charset);
			URI uri = exchange.getRequestURI();
			String path = uri.getPath();
			byte[] answer = null;
			if (path.endsWith("/BizRequest.action")) {
				answer = answerPacket(body).getBytes(charset);
			} else {
				PathHandler handler = null;
				synchronized (this) {
					for (Map.Entry<String, PathHandler> entry : paths.entrySet()) {
						if (path.endsWith(entry.getKey())) {
							handler = entry.getValue();
						}
					}
				}
				if (handler != null) {
					answer = handler.handle(exchange.getRequestMethod(), uri, body);
				} else if ("GET".equals(exchange.getRequestMethod())) {
					answer = readAll(GatewayServer.class.getResourceAsStream("placeholder.png"));
				}
			}
			if (answer == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.sendResponseHeaders(200, answer.length);
				OutputStream out = exchange.getResponseBody();
				out.write(answer);
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private String answerPacket(String packet) throws Exception {
		JSONObject answer;
		int start = packet.indexOf('{');
		int end = packet.lastIndexOf('}');
		if (start < 0 || end < start) {
			answer = error("98", "报文格式错误");
		} else {
			JSONObject request = new JSONObject(packet.substring(start, end + 1));
			MessageHandler handler;
			synchronized (this) {
				handler = handlers.get(request.optString("messageid"));
			}
			if (handler == null) {
				answer = error("97", "不支持的交易：" + request.optString("messageid"));
			} else {
				answer = handler.handle(request);
				if (!answer.has("result")) {
					answer.put("result", "00");
				}
			}
		}
		return frame(answer);
	}

	/** An answer as the app reads it: "%08d" + JSON + a 32-character signature. */
	public static String frame(JSONObject answer) {
		String json = ascii(answer.toString());
		return String.format("%08d", json.length()) + json + "00000000000000000000000000000000";
	}

	/** This moment in the given SimpleDateFormat pattern, as the app's dates are written. */
	public static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** Writes every non-ASCII character as a \\u escape (they only occur inside JSON strings). */
	public static String ascii(String json) {
		StringBuilder sb = new StringBuilder(json.length());
		for (char c : json.toCharArray()) {
			if (c < 0x80) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	private static Charset charsetOf(byte[] raw) {
		try {
			Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(raw));
			return Charset.forName("UTF-8");
		} catch (CharacterCodingException e) {
			return Charset.forName("GBK");
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
