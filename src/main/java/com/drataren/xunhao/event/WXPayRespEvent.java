/*
 * Wraps the raw WeChat payment response posted by WXPayEntryActivity, so subscribers can read its
 * error code and type.
 */
package com.drataren.xunhao.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXPayRespEvent {

    private BaseResp response;

    public WXPayRespEvent(BaseResp resp) {
        response = resp;
    }

    public BaseResp getResponse() {
        return response;
    }

}
