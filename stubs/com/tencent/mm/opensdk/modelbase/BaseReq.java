package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat OpenSDK's base request: what IWXAPI.sendReq takes (SendAuth.Req or PayReq).
 */
public abstract class BaseReq {
}
