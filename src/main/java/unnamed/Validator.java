package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Validator {
	/** 是否为JSON对象文本 */
	public static boolean isValid(String json) {
		try {
			return new JSONTokener(json).nextValue() instanceof JSONObject;
		} catch (JSONException e) {
			return false;
		}
	}
}
