package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实体映射，与JsonMapper同一规则。
 */
public class BeanMapper {

	public static Object map(Class cls, JSONObject json) throws JSONException, InstantiationException, IllegalAccessException, InvocationTargetException {
		return JsonMapper.toBean(cls, json);
	}

	public static ArrayList map(Class cls, JSONArray array) throws JSONException, InstantiationException, IllegalAccessException, InvocationTargetException {
		return JsonMapper.toBeanList(cls, array);
	}

	public static Object toBean(Class cls, JSONObject json) throws JSONException, InstantiationException, IllegalAccessException, InvocationTargetException {
		return JsonMapper.toBean(cls, json);
	}
}
