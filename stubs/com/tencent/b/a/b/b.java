package com.tencent.b.a.b;

import android.os.Bundle;

/**
 * Stand-in for the WeChat SDK's base response, read back from the extras of the Intent that
 * IWXAPI.send starts. a() gives its type: 1 answers a sign-in (d.g), 5 a payment; errCode 0 is ok, -2 cancelled.
 */
public class b {
    public static final String TYPE = "wx_resp_type";
    public static final String ERR_CODE = "wx_resp_err_code";

    public int errCode;
    private final int type;

    public b(Bundle extras) {
        type = extras.getInt(TYPE);
        errCode = extras.getInt(ERR_CODE);
    }

    public int a() {
        return type;
    }
}
