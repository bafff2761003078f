// Stand-in for the app maker's small logging library (com.a.a): debug, info and warning lines to android.util.Log.
package com.a.a;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "App";

    /** Debug line with any value. */
    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** Debug line under the given tag. */
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Info line. */
    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** Warning line. */
    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
