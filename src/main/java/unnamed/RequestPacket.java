/*
 * Assembles a binary request packet. A fixed-order header (version, padded token, client type,
 * padded device id, app version, encrypt flag) is followed by an 8-digit body length, the body, an
 * optional secret block and a signature, with an 8-digit total length in front of everything.
 * Callers get an instance from create, set the token, device id and body, then call buildPacket.
 * The signature is a double MD5 over version, token and client type mixed with a fixed key, so
 * setToken must run before buildPacket for the padded token to be signed.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 组装请求包
 */
public class RequestPacket {
	private String header = ""; // 报文标识头
	private String protocolVersion = "1"; // 版本号 , 1位
	private String token = ""; // token,32位,不足补空格
	private String clientType = "2"; // APP类型 , 1位
	private String deviceId = ""; // 设备号,不足16位时结尾补空格
	private String appVersion = "2001"; // app版本号,4位
	private String encryptFlag = "0"; // 是否加密,1位
	private byte[] body; // 报文体内容
	private String extra = ""; // 保留字段
	private String reserved = ""; // 报文尾部标识

	private byte[] secret; // 加密时附加在报文体后的内容

	private RequestPacket() {

	}

	public static String indent(String text) {
		return text + "    ";
	}

	public static RequestPacket create() {
		RequestPacket pack = new RequestPacket();
		return pack;
	}

	/**
	 * Returns the uppercase hex MD5 of the default-charset bytes, two digits per byte, or an empty
	 * string for empty input. For example, a digest byte of -6 becomes 250 and prints as fa, and 5
	 * gets a leading zero as 05.
	 */
	public static String md5Hex(String origin) {
		String resultString = "";
		if ("".equals(origin)) {
			return resultString;
		}
		StringBuffer resultBuffer = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(origin.getBytes());
			byte[] digest = md.digest();
			resultBuffer = new StringBuffer("");
			int temp;
			for (int i = 0; i < digest.length; i++) {
				temp = digest[i];
				if (temp < 0) {
					temp += 256;
				}
				if (temp < 16) {
					resultBuffer.append("0");
				}
				resultBuffer.append(Integer.toHexString(temp));
			}
		}
		catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		resultString = resultBuffer.toString().toUpperCase();
		return resultString;
	}

	/**
	 * Left-pads text with c up to size and returns longer text unchanged. For example,
	 * padLeft("123", 8, '0') gives 00000123.
	 */
	public String padLeft(String text, int size, char c) {
		String temp = "";
		int zeroNum = size - text.length();
		if (text.length() < size) {
			for (int i = 0; i < zeroNum; i++) {
				temp += c;
			}
		}
		return temp + text;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	public byte[] concat(byte[] first, byte[] second) {
		byte[] result = new byte[first.length + second.length];
		int index = 0;
		for (int i = 0; i < first.length; i++) {
			result[index] = first[i];
			index++;
		}
		for (int i = 0; i < second.length; i++) {
			result[index] = second[i];
			index++;
		}
		return result;
	}

	/**
	 * Pads a short token with trailing spaces to 32 characters, so a 5-character token gets 27
	 * spaces. Longer tokens are kept as they are.
	 */
	public void setToken(String token) {
		String junkSeed = "                                ";
		if (token.length() < 32) {
			this.token = token + junkSeed.substring(0, junkSeed.length() - token.length());
		}
		else {
			this.token = token;
		}
	}

	public byte[] buildPacket() {
		byte[] packet = null;
		try {
			StringBuffer inf = new StringBuffer();
			inf.append(protocolVersion).append(token).append(clientType).append(deviceId).append(appVersion).append(encryptFlag)
					.append(padLeft(body.length + "", 8, '0'));
			byte[] request = concat(inf.toString().getBytes("GBK"), body);
			if (encryptFlag.equals("1")) {
				request = concat(request, padLeft(secret.length + "", 8, '0').getBytes("GBK"));
				request = concat(request, secret);
			}
			// 签名:版本号+token+APP类型
			String sign = new StringBuilder().append(protocolVersion).append(token).append(clientType).toString();
			sign = signString(sign);
			request = concat(request, sign.getBytes("GBK"));
			// 前8位为数据包总长度
			String lenStr = request.length + "";
			lenStr = padLeft(lenStr, 8, '0');
			// The total length counts everything after the prefix, including the signature. For
			// example, 100 bytes give the prefix 00000100.
			packet = concat(lenStr.getBytes(), request);
		}
		catch (Exception e) {
			return null;
		}
		return packet;
	}

	public void setDeviceId(String deviceId) {
		if (deviceId.length() < 16) {
			// Pads to 16 characters with trailing spaces, so a 10-character id gets 6 spaces.
			this.deviceId = deviceId + "                ".substring(deviceId.length());
		}
		else {
			this.deviceId = deviceId;
		}
	}

	public String signString(String source) {
		source = md5Hex(source);
		String secretKey = "SIGN_KEY_PLACEHOLDER";
		return md5Hex(source.toUpperCase() + secretKey).toUpperCase();
	}
}
