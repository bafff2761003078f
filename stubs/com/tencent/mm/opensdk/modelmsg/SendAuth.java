package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat OpenSDK's sign-in request and response.
 */
public final class SendAuth {
    private SendAuth() {
    }

    /**
     * The sign-in request: scope is the scope asked for, state a string sent back unchanged by the
     * real client.
     */
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    /**
     * The sign-in response: code carries a one-time code back to the app's wxapi.WXEntryActivity.
     */
    public static class Resp extends BaseResp {
        public static final String CODE = "wx_auth_code";

        public String code;

        public Resp(Bundle extras) {
            super(extras);
            code = extras.getString(CODE);
        }
    }
}
