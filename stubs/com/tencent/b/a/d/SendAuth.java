package com.tencent.b.a.d;

import android.os.Bundle;

import com.tencent.b.a.b.BaseReq;
import com.tencent.b.a.b.BaseResp;

/**
 * Stand-in for the WeChat SDK's sign-in request and response: the response carries a one-time code
 * back to the app's wxapi.WXEntryActivity.
 */
public final class SendAuth {
    public static final int TYPE = 1;
    public static final String CODE = "wx_auth_code";

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;

        public Resp(Bundle extras) {
            super(extras);
            code = extras.getString(CODE);
        }
    }
}
