// Stand-in for the app maker's small logging library (com.a.a): writes to android.util.Log.
package com.a.a;

import android.util.Log;

public class AppLog {
    private static final String TAG = "AppLog";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
