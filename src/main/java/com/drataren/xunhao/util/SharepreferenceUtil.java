/*
 * Each call opens the named preference file privately and reads with fixed defaults ("" for
 * strings, 0 for longs, the caller's default for booleans) or writes one key.
 */
package com.drataren.xunhao.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drataren.xunhao.MyApplication;

/**
 * SharedPreferences by file name, in the application context.
 */
public class SharepreferenceUtil {

    private static SharedPreferences sp(String file) {
        return MyApplication.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String file) {
        return sp(file).getString(key, "");
    }

    public static void putString(String key, String value, String file) {
        // apply writes to disk in the background, so callers get no result; a read right after
        // still sees the new value in memory.
        sp(file).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def, String file) {
        return sp(file).getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value, String file) {
        sp(file).edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, String file) {
        return sp(file).getLong(key, 0);
    }

    public static void putLong(String key, long value, String file) {
        sp(file).edit().putLong(key, value).apply();
    }

    /**
     * Removes every key in that file only.
     */
    public static void clear(String file) {
        sp(file).edit().clear().apply();
    }
}
