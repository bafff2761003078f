package com.qiyukf.nimlib.l;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the chat SDK's JSON helper used by the message classes. The SDK ships it
 * obfuscated (com.qiyukf.nimlib.l.c); its real name is not known, so it is named after its use.
 * Reads never throw: a null object or array, a missing key, JSON null or a value of the wrong
 * kind give null (strings, objects, arrays) or 0 (numbers). Numbers also read from numeric
 * strings, and a string read of a number or boolean gives its text.
 */
public final class JsonHelper {

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static long getLong(JSONObject json, String key) {
        return json == null ? 0 : json.optLong(key);
    }

    public static double getDouble(JSONObject json, String key) {
        return json == null ? 0 : json.optDouble(key, 0);
    }

    public static String getString(JSONObject json, String key) {
        return text(json == null ? null : json.opt(key));
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    public static void put(JSONObject json, String key, int value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    public static String getString(JSONArray array, int index) {
        return text(array == null ? null : array.opt(index));
    }

    private static String text(Object value) {
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }
}
