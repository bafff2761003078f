package com.tencent.b.a.b;

import android.os.Bundle;

/**
 * Stand-in for the WeChat SDK's base response, read back from the extras of the Intent that
 * IWXAPI.send starts. Type 1 answers a sign-in (SendAuth), 5 a payment; errCode 0 is ok, -2 cancelled.
 */
public class BaseResp {
    public static final String TYPE = "wx_resp_type";
    public static final String ERR_CODE = "wx_resp_err_code";

    public int errCode;
    private final int type;

    public BaseResp(Bundle extras) {
        type = extras.getInt(TYPE);
        errCode = extras.getInt(ERR_CODE);
    }

    public int getType() {
        return type;
    }
}
