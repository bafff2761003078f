package com.drataren.xunhao.util;

import com.drataren.xunhao.util.net.HttpUtil;

import org.json.JSONObject;

/**
 * Reads fields of the server's JSON envelope; errors give "" or HttpUtil.GET_INTEGER_RESULT_ERROR.
 */
public class JsonUtil {

    /**
     * The raw JSON text of an object or array field, the plain text of a scalar, "" when missing or null.
     */
    public static String parseString(String json, String key) {
        try {
            JSONObject obj = new JSONObject(json);
            return obj.isNull(key) ? "" : obj.get(key).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static int parseInt(String json, String key) {
        try {
            return new JSONObject(json).getInt(key);
        } catch (Exception e) {
            return HttpUtil.GET_INTEGER_RESULT_ERROR;
        }
    }

    public static String parseString(String data) {
        return data;
    }

    public static int parseInt(String data) {
        try {
            return Integer.parseInt(data.trim());
        } catch (Exception e) {
            return HttpUtil.GET_INTEGER_RESULT_ERROR;
        }
    }

    public static long parseLong(String data) {
        return Long.parseLong(data.trim());
    }
}
