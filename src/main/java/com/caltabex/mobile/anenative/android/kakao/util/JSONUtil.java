package com.caltabex.mobile.anenative.android.kakao.util;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a response model into JSON for the game: each public getX(), isX() and hasX() without
 * arguments becomes a key ("x" for getX, the method name for the others); models and lists of
 * models nest, enums give their name and dates their time in milliseconds. A getter that throws is
 * left out.
 */
public class JSONUtil {

	public static JSONObject toJsonObject(Object model) throws Exception {
		JSONObject json = new JSONObject();
		for (Method method : model.getClass().getMethods()) {
			String name = method.getName();
			if (method.getDeclaringClass() == Object.class || method.getParameterTypes().length > 0
					|| Modifier.isStatic(method.getModifiers())) {
				continue;
			}
			String key;
			if (name.startsWith("get") && name.length() > 3) {
				key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
			} else if (name.startsWith("is") || name.startsWith("has")) {
				key = name;
			} else {
				continue;
			}
			try {
				json.put(key, toJson(method.invoke(model)));
			} catch (java.lang.reflect.InvocationTargetException e) {
				// a value the model cannot give, such as an unparsable time
			}
		}
		return json;
	}

	private static Object toJson(Object value) throws Exception {
		if (value == null) {
			return JSONObject.NULL;
		} else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
			return value;
		} else if (value instanceof Enum) {
			return ((Enum<?>) value).name();
		} else if (value instanceof Date) {
			return ((Date) value).getTime();
		} else if (value instanceof Collection) {
			JSONArray array = new JSONArray();
			for (Object item : (Collection<?>) value) {
				array.put(toJson(item));
			}
			return array;
		}
		return toJsonObject(value);
	}
}
