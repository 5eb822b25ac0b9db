package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PacketRulesTest {

	@Test
	public void lengthPrefixCountsGbkBytesOfTheRest() throws Exception {
		String key = UserSession.padWithSpaces("");
		String json = "{\"messageid\":\"109014\",\"area\":\"东湖区\"}";
		String packet = UserSession.buildPacket("1", key, "1", json, UserSession.buildSignedToken(""));
		String rest = "1" + key + "1" + json + "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
		assertEquals(32, key.length());
		assertEquals(String.format("%08d", rest.getBytes("GBK").length) + rest, packet);
	}

	@Test
	public void payloadIsTakenBetweenLengthAndSignature() throws Exception {
		String json = "{\"result\":\"00\",\"LIST\":[]}";
		assertEquals(json, UserSession.extractPayload(String.format("%08d", json.length()) + json + UserSession.md5Hex("x")));
		JSONObject broken = new JSONObject(UserSession.extractPayload("00000003<html>error page</html>0123456789ABCDEF0123456789ABCDEF"));
		assertEquals("99", broken.getString("result"));
		assertTrue(broken.getString("errors").length() > 0);
	}
}
