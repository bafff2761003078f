package com.tencent.b.a.f;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK's factory of IWXAPI handles.
 */
public final class WXAPIFactory {
    public static IWXAPI create(Context context, String appId) {
        return new IWXAPI(context.getApplicationContext(), appId);
    }
}
