package com.tencent.b.a.b;

/**
 * Stand-in for the WeChat SDK's base request: what IWXAPI.send takes (SendAuth.Req or PayReq).
 */
public abstract class BaseReq {
}
