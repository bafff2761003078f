package com.drataren.xunhao.cloud.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.a.a.a_2;
import com.drataren.xunhao.event.WXPayRespEvent;
import com.drataren.xunhao.util.BusProvider;
import com.tencent.b.a.f.IWXAPI;
import com.tencent.b.a.f.b;
import com.tencent.b.a.f.WXAPIFactory;

/**
 * @description 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements b {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        api = WXAPIFactory.create(this, "YOUR_WX_APP_ID");
        api.a(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.a(intent, this);
    }

    @Override
    public void onReq(com.tencent.b.a.b.a req) {
    }

    @Override
    public void onResp(com.tencent.b.a.b.b resp) {
        a_2.c("微信支付结果回调结果码：" + resp.errCode);
        finish();
        if (resp.a() == 5) {
            a_2.c("发送微信支付结果：" + resp.errCode);

            BusProvider.getBus().post(new WXPayRespEvent(resp));
        }
    }

}
