// Stand-in for the app maker's small logging library (com.a.a; obfuscated name): writes to android.util.Log.
package com.a.a;

import android.util.Log;

public class a_2 {
    private static final String TAG = "App";

    /** Debug line with any value. */
    public static void a(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** Debug line under the given tag. */
    public static void a(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Info line. */
    public static void b(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** Warning line. */
    public static void c(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
