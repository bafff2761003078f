package com.tencent.b.a.d;

import android.os.Bundle;

import com.tencent.b.a.b.b;

/**
 * Stand-in for the WeChat SDK's sign-in response: e carries a one-time code back to the app's
 * wxapi.WXEntryActivity.
 */
public class g extends b {
    public static final int TYPE = 1;
    public static final String CODE = "wx_auth_code";

    public String e;

    public g(Bundle extras) {
        super(extras);
        e = extras.getString(CODE);
    }
}
