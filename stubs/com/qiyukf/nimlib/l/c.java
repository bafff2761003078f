package com.qiyukf.nimlib.l;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the chat SDK's JSON helper used by the message classes. Reads never throw: a null
 * object or array, a missing key, JSON null or a value of the wrong kind give null (strings,
 * objects, arrays) or 0 (numbers). Numbers also read from numeric strings, and a string read of a
 * number or boolean gives its text.
 */
public final class c {

    public static int a(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static long b(JSONObject json, String key) {
        return json == null ? 0 : json.optLong(key);
    }

    public static double c(JSONObject json, String key) {
        return json == null ? 0 : json.optDouble(key, 0);
    }

    public static String d(JSONObject json, String key) {
        return text(json == null ? null : json.opt(key));
    }

    public static JSONObject e(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static JSONArray f(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    public static void a(JSONObject json, String key, int value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static JSONObject b(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    public static String a(JSONArray array, int index) {
        return text(array == null ? null : array.opt(index));
    }

    private static String text(Object value) {
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }
}
