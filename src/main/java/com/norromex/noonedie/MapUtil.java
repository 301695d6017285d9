/*
 * Typed lookups in untyped maps: a value of the wrong type reads as missing rather than throwing.
 */
package com.norromex.noonedie;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class MapUtil {
    public static int getInt(Map map, String key, int defaultValue) {
        // A Long or any other non-Integer value falls back to defaultValue.
        final Integer result = (Integer) getObject(map, key, Integer.class);
        return result != null ? result.intValue() : defaultValue;
    }


    public static Object getObject(Map map, String key, Class type) {
        Object result = map.get(key);
        // Dates are stored as seconds, which may be fractional: "1.5" becomes 1500 ms after the
        // epoch. A non-numeric value throws NumberFormatException.
        if (type == Date.class && result != null) {
            String dateStr = result.toString();
            Date date = new Date();
            date.setTime((long)(1000 * Double.parseDouble(dateStr)));
            result = date;
        } else if (result != null && !type.isInstance(result)) {
            result = null;
        }
        return result;
    }

    public static String getString(Map map, String key) {
        return (String) getObject(map, key, String.class);
    }

    public static List getList(Map map, String key) {
        return (List) getObject(map, key, List.class);
    }
}
