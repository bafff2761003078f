/*
 * Completes a WeChat login in a fixed chain. The shared API object in MyApplication dispatches the
 * returned intent to onResp. onResp takes the authorization code and calls getToken, whose success
 * calls getUserInfo, whose success posts a WXEntryEvent with open id, nickname and avatar URL on
 * the app's event bus. The calls must run in this order because each request needs values the
 * previous one returned. Every failure, and any non-OK authorization result, finishes the
 * activity, so the screen closes whether or not a login result is posted.
 */
package com.drataren.xunhao.cloud.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.a.a.DebugLog;
import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.event.WXEntryEvent;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.net.HttpUtil;
import com.drataren.xunhao.util.net.NetParams;
import com.drataren.xunhao.util.net.ParsedCallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信客户端回调activity
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Exchanges the one-time code for an access token and open id. It sends the app id, app
     * secret, code and the authorization_code grant type as request parameters to WeChat's OAuth
     * token endpoint, then hands the pair to getUserInfo.
     */
    private void getToken(String code) {
        String codeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token";
        HttpUtil.getWX(codeRequest, new ParsedCallback<String>() {
            @Override
            public void onFailure(int statusCode, String errorMessage) {
                // Shows the error text before closing; this is the only failure path in the chain
                // that tells the user anything.
                ToastUtil.showShort(errorMessage);
                finish();
            }

            @Override
            public void onSuccess(String responseObj) {
                try {
                    JSONObject object = new JSONObject(responseObj);
                    // getString throws JSONException when the key is absent, so a response without
                    // a token ends in the catch below and closes the screen.
                    String accessToken = object.getString("access_token");
                    String openId = object.getString("openid");
                    getUserInfo(accessToken, openId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }, new NetParams("appid", "YOUR_WX_APP_ID"),
                new NetParams("secret", "YOUR_WX_APP_SECRET"),
                new NetParams("code", code),
                new NetParams("grant_type", "authorization_code"));

    }

    /**
     * Fetches the user's profile with the token and open id and turns it into a WXEntryEvent for
     * bus subscribers; every outcome finishes the activity.
     */
    final void getUserInfo(String accessToken, String openId) {
        String userInfoRequestUrl = "https://api.weixin.qq.com/sns/userinfo";
        HttpUtil.getWX(userInfoRequestUrl, new ParsedCallback<String>() {
            @Override
            public void onFailure(int statusCode, String errorMessage) {
                finish();
            }

            @Override
            public void onSuccess(String responseObj) {

                try {
                    DebugLog.debug(responseObj);
                    JSONObject object = new JSONObject(responseObj);
                    // Reads the open id again from the profile response instead of reusing the
                    // parameter. All four keys must be present, or the catch skips the event
                    // entirely.
                    String openId = object.getString("openid");
                    String name = object.getString("nickname");
                    String sex = object.getString("sex");
                    String headImgUrl = object.getString("headimgurl");
                    // Posted before finish, while the activity still exists; finish only schedules
                    // the close.
                    BusProvider.getBus().post(new WXEntryEvent(openId, name, headImgUrl));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }, new NetParams("access_token", accessToken), new NetParams("openid", openId));
    }

    /**
     * Registers the app id on the shared API object, then reports whether the WeChat client is
     * installed and also supports the API.
     */
    public static boolean isWXAppInstalledAndSupported() {
        MyApplication.mWxApi.registerApp("YOUR_WX_APP_ID");
        return MyApplication.mWxApi.isWXAppInstalled() && MyApplication.mWxApi.isWXAppSupportAPI();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Hands the launching intent to the SDK, which calls back onReq or onResp on this
        // activity.
        MyApplication.mWxApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent matters because onResp reads its data from getIntent(), not from its argument;
        // without it, a re-delivered intent would be parsed from the old extras.
        setIntent(intent);
        MyApplication.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Rebuilds the response as SendAuth.Resp from the current intent's extras to reach the
        // authorization code, which the BaseResp argument does not expose.
        Bundle data = getIntent().getExtras();
        SendAuth.Resp response = new SendAuth.Resp(data);
        // Any other error code, such as a cancelled or denied authorization, closes the screen
        // without posting an event.
        if (response.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = response.code;
            DebugLog.warn("code=" + code);
            getToken(code);
        } else {
            finish();
        }
    }
}
