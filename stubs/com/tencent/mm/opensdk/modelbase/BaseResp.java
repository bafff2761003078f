package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/**
 * Stand-in for the WeChat OpenSDK's base response, read back from the extras of the Intent that
 * IWXAPI.sendReq starts. getType() gives its type (ConstantsAPI.COMMAND_SENDAUTH for SendAuth.Resp,
 * COMMAND_PAY_BY_WX for a payment); errCode is one of ErrCode.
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

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }
}
