package com.drataren.xunhao.event;

import com.tencent.b.a.b.b;

public class WXPayRespEvent {

    private b response;

    public WXPayRespEvent(b resp) {
        response = resp;
    }

    public b getResponse() {
        return response;
    }

}
