package com.tencent.b.a.b;

/**
 * Stand-in for the WeChat SDK's base request: what IWXAPI.send takes (the sign-in request d.f or PayReq).
 */
public abstract class a {
}
