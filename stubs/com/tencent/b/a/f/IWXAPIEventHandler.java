package com.tencent.b.a.f;

import com.tencent.b.a.b.BaseReq;
import com.tencent.b.a.b.BaseResp;

/**
 * Stand-in for the WeChat SDK's callback, implemented by the app's wxapi activities.
 */
public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
