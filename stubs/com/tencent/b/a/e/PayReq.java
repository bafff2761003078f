package com.tencent.b.a.e;

import com.tencent.b.a.b.a;

/**
 * Stand-in for the WeChat SDK's payment request, filled by PayUtil from the server's sign data.
 */
public class PayReq extends a {
    public static final int TYPE = 5;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
