package com.tencent.b.a.f;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.b.a.b.BaseReq;
import com.tencent.b.a.b.BaseResp;
import com.tencent.b.a.d.SendAuth;
import com.tencent.b.a.e.PayReq;

import java.util.UUID;

/**
 * Stand-in for the WeChat SDK's API handle. Nothing leaves the device: send answers at once by
 * starting the app's own <package>.wxapi.WXEntryActivity (sign-in, granted with a fresh random
 * code) or .wxapi.WXPayEntryActivity (payment, always cancelled: errCode -2, type 5), with the
 * response in the Intent's extras; handleIntent reads it back for the activity's handler.
 */
public class IWXAPI {
    private final Context context;
    private final String appId;
    private String registeredId;

    IWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public void registerApp(String appId) {
        registeredId = appId;
    }

    /** The stand-in counts as installed. */
    public boolean isInstalled() {
        return true;
    }

    /** True once registerApp was called with this handle's app id. */
    public boolean isSupported() {
        return appId != null && appId.equals(registeredId);
    }

    public void send(BaseReq req) {
        Bundle extras = new Bundle();
        String entry;
        if (req instanceof SendAuth.Req) {
            extras.putInt(BaseResp.TYPE, SendAuth.TYPE);
            extras.putString(SendAuth.CODE, UUID.randomUUID().toString().replace("-", ""));
            entry = ".wxapi.WXEntryActivity";
        } else if (req instanceof PayReq) {
            extras.putInt(BaseResp.TYPE, PayReq.TYPE);
            extras.putInt(BaseResp.ERR_CODE, -2);
            entry = ".wxapi.WXPayEntryActivity";
        } else {
            return;
        }
        Intent intent = new Intent().setClassName(context, context.getPackageName() + entry);
        context.startActivity(intent.putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey(BaseResp.TYPE)) {
            return;
        }
        handler.onResp(extras.getInt(BaseResp.TYPE) == SendAuth.TYPE ? new SendAuth.Resp(extras) : new BaseResp(extras));
    }
}
