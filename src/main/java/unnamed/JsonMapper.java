package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON与实体互转：JSON的键按同名字段写入实体，有setter时经setter写入。
 */
public class JsonMapper {

	public static Object toBean(Class cls, JSONObject json) throws JSONException, InstantiationException, IllegalAccessException, InvocationTargetException {
		Object bean = cls.newInstance();
		for (Class c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			Field[] fields = c.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Field field = fields[i];
				String name = field.getName();
				if (Modifier.isStatic(field.getModifiers()) || !json.has(name) || json.isNull(name)) {
					continue;
				}
				Object value = convert(field.getType(), json.get(name));
				if (value == null) {
					continue;
				}
				Method setter = findSetter(cls, name, field.getType());
				if (setter != null) {
					setter.invoke(bean, value);
				} else {
					field.setAccessible(true);
					field.set(bean, value);
				}
			}
		}
		return bean;
	}

	public static ArrayList toBeanList(Class cls, JSONArray array) throws JSONException, InstantiationException, IllegalAccessException, InvocationTargetException {
		ArrayList list = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			list.add(toBean(cls, array.getJSONObject(i)));
		}
		return list;
	}

	private static Method findSetter(Class cls, String name, Class type) {
		String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		try {
			return cls.getMethod(setterName, type);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	/** 按字段类型转换JSON值，无法转换时返回null */
	private static Object convert(Class type, Object value) {
		String text = String.valueOf(value);
		try {
			if (type == String.class) {
				return text;
			} else if (type == int.class || type == Integer.class) {
				return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(text.trim());
			} else if (type == long.class || type == Long.class) {
				return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(text.trim());
			} else if (type == double.class || type == Double.class) {
				return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text.trim());
			} else if (type == float.class || type == Float.class) {
				return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(text.trim());
			} else if (type == boolean.class || type == Boolean.class) {
				return "true".equalsIgnoreCase(text) || "1".equals(text);
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return null;
	}
}
