// Stand-in for the app maker's small logging library (com.a.a): writes to android.util.Log.
package com.a.a;

import android.util.Log;

public class Logger {
    public static void log(String msg) {
        Log.d("Logger", String.valueOf(msg));
    }
}
