package com.norromex.noonedie;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns a JSON object into Maps and Lists: whole numbers are Integer, other numbers Double.
 */
public class JsonParser {
	/**
	 * Returns null for empty text or text that is not a JSON object.
	 */
	public static Map parse(String text) {
		if (text == null || text.trim().length() == 0)
			return null;
		try {
			return toMap(new JSONObject(text));
		} catch (JSONException e) {
			return null;
		}
	}

	private static Map toMap(JSONObject object) throws JSONException {
		Map map = new HashMap();
		for (Iterator keys = object.keys(); keys.hasNext();) {
			String key = (String) keys.next();
			map.put(key, convert(object.get(key)));
		}
		return map;
	}

	private static Object convert(Object value) throws JSONException {
		if (value instanceof JSONObject)
			return toMap((JSONObject) value);
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++)
				list.add(convert(array.get(i)));
			return list;
		}
		if (value == JSONObject.NULL)
			return null;
		if (value instanceof Number && !(value instanceof Integer))
			return Double.valueOf(((Number) value).doubleValue());
		return value;
	}
}
