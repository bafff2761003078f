package com.tencent.b.a.f;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK's factory of IWXAPI handles. The app id and the flag are taken and not used.
 */
public final class WXAPIFactory {
    public static IWXAPI create(Context context, String appId) {
        return new IWXAPI(context.getApplicationContext());
    }

    public static IWXAPI create(Context context, String appId, boolean flag) {
        return create(context, appId);
    }
}
