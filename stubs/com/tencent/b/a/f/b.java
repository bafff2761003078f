package com.tencent.b.a.f;

/**
 * Stand-in for the WeChat SDK's callback, implemented by the app's wxapi activities.
 */
public interface b {
    void onReq(com.tencent.b.a.b.a req);

    void onResp(com.tencent.b.a.b.b resp);
}
