package com.tencent.b.a.f;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.b.a.b.a;
import com.tencent.b.a.d.f;
import com.tencent.b.a.d.g;
import com.tencent.b.a.e.PayReq;

import java.util.UUID;

/**
 * Stand-in for the WeChat SDK's API handle. Nothing leaves the device: send answers at once by
 * starting the app's own <package>.wxapi.WXEntryActivity (sign-in, granted with a fresh random
 * code) or .wxapi.WXPayEntryActivity (payment, always cancelled: errCode -2, type 5), with the
 * response in the Intent's extras; a(Intent, handler) reads it back for the activity's handler.
 */
public class IWXAPI {
    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    /** Registers the app id; the stand-in has nothing to register with. */
    public void a(String appId) {
    }

    /** The stand-in counts as installed. */
    public boolean isInstalled() {
        return true;
    }

    /** The stand-in counts as supporting what the app calls. */
    public boolean b() {
        return true;
    }

    public void send(a req) {
        Bundle extras = new Bundle();
        String entry;
        if (req instanceof f) {
            extras.putInt(com.tencent.b.a.b.b.TYPE, g.TYPE);
            extras.putString(g.CODE, UUID.randomUUID().toString().replace("-", ""));
            entry = ".wxapi.WXEntryActivity";
        } else if (req instanceof PayReq) {
            extras.putInt(com.tencent.b.a.b.b.TYPE, PayReq.TYPE);
            extras.putInt(com.tencent.b.a.b.b.ERR_CODE, -2);
            entry = ".wxapi.WXPayEntryActivity";
        } else {
            return;
        }
        Intent intent = new Intent().setClassName(context, context.getPackageName() + entry);
        context.startActivity(intent.putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void a(Intent intent, b handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey(com.tencent.b.a.b.b.TYPE)) {
            return;
        }
        int type = extras.getInt(com.tencent.b.a.b.b.TYPE);
        handler.onResp(type == g.TYPE ? new g(extras) : new com.tencent.b.a.b.b(extras));
    }
}
