package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.UUID;

/**
 * Stand-in for the WeChat OpenSDK's API handle (an interface there, a class here). Nothing leaves the
 * device: sendReq answers at once by starting the app's own <package>.wxapi.WXEntryActivity (sign-in,
 * granted with a fresh random code) or .wxapi.WXPayEntryActivity (payment, always cancelled:
 * ErrCode.ERR_USER_CANCEL), with the response in the Intent's extras; handleIntent reads it back for
 * the activity's handler.
 */
public class IWXAPI {
    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    /** Registers the app id; the stand-in has nothing to register with. */
    public boolean registerApp(String appId) {
        return true;
    }

    /** The stand-in counts as installed. */
    public boolean isWXAppInstalled() {
        return true;
    }

    /**
     * The stand-in counts as supporting what the app calls. The name is that of earlier SDK versions;
     * the current one has getWXAppSupportAPI() instead.
     */
    public boolean isWXAppSupportAPI() {
        return true;
    }

    public boolean sendReq(BaseReq req) {
        Bundle extras = new Bundle();
        String entry;
        if (req instanceof SendAuth.Req) {
            extras.putInt(BaseResp.TYPE, ConstantsAPI.COMMAND_SENDAUTH);
            extras.putString(SendAuth.Resp.CODE, UUID.randomUUID().toString().replace("-", ""));
            entry = ".wxapi.WXEntryActivity";
        } else if (req instanceof PayReq) {
            extras.putInt(BaseResp.TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
            extras.putInt(BaseResp.ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            entry = ".wxapi.WXPayEntryActivity";
        } else {
            return false;
        }
        Intent intent = new Intent().setClassName(context, context.getPackageName() + entry);
        context.startActivity(intent.putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey(BaseResp.TYPE)) {
            return false;
        }
        int type = extras.getInt(BaseResp.TYPE);
        handler.onResp(type == ConstantsAPI.COMMAND_SENDAUTH ? new SendAuth.Resp(extras) : new BaseResp(extras));
        return true;
    }
}
