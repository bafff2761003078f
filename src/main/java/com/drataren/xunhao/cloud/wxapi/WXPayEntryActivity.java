/*
 * Receives the WeChat client's payment result. It creates its own API object with the app id and
 * passes the launching or newly delivered intent to it. onResp then closes the screen and, for
 * payment responses only, forwards the raw response on the event bus as a WXPayRespEvent.
 */
package com.drataren.xunhao.cloud.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.a.a.DebugLog;
import com.drataren.xunhao.event.WXPayRespEvent;
import com.drataren.xunhao.util.BusProvider;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @description 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        DebugLog.warn("微信支付结果回调结果码：" + resp.errCode);
        // finish only schedules the close, so the event below is still posted; responses of other
        // types are logged and dropped.
        finish();
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            DebugLog.warn("发送微信支付结果：" + resp.errCode);

            BusProvider.getBus().post(new WXPayRespEvent(resp));
        }
    }

}
