/*
 * Connects the app to the Unicorn customer-service SDK: it sets and clears the SDK user, builds
 * the SDK's display and notification options, and reads or watches the unread message count.
 * createUser sends an id, the session sid as auth token and a JSON list of profile fields; logout
 * clears them by passing null. The options include a chat link handler that uses splitContent to
 * read the link's query. It opens a commodity detail screen when the query has a non-empty cid and
 * otherwise hands the URL to the system viewer.
 */
package com.drataren.xunhao.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.a.a.DebugLog;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.ui.commodity.CommodityDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YSFUtil {
    public static final String APP_KEY = "YOUR_APP_KEY";

    public static void createUser(User user) {
        YSFUserInfo userInfo = new YSFUserInfo();
        //sign为2时使用openid，否则使用手机号
        userInfo.userId = user.getSign() == User.SIGN_WX ? user.getOpenId() : user.getPhone();
        // The stored session id doubles as the SDK auth token.
        userInfo.authToken = UserHelp.getSid();
        // data holds the text of a JSON array of key/value objects, e.g.
        // [{"key":"real_name","value":...},{"key":"mobile_phone",...},{"key":"email",...}].
        userInfo.data = userInfoData(user).toString();
        Unicorn.setUserInfo(userInfo);
    }

    public static void logout() {
        Unicorn.setUserInfo(null);
    }

    //==================================设置==========================
    @TargetApi(Build.VERSION_CODES.M)
    public static YSFOptions options(final Context context) {
        // Builds a new options object on each call; colours come from the app resources through
        // the given context.
        YSFOptions options = new YSFOptions();
        final StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig = config;
        options.savePowerConfig = new SavePowerConfig();
        // 高级设置
        UICustomization customization = new UICustomization();
        //标题以及内容背景色值
        customization.titleBackgroundColor = ContextCompat.getColor(context, R.color.themeColor);
        customization.titleBarStyle = 0;
        customization.buttonBackgroundColorList = ContextCompat.getColor(context, R.color.themeColorPink);
        customization.buttonTextColor = ContextCompat.getColor(context, R.color.white);
        options.uiCustomization = customization;
        //消息列表链接单击事件 处理
        OnMessageItemClickListener listener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {
                // Logs each clicked URL. Example: a query "cid=12&x=1" gives {cid=12, x=1} and
                // opens detail for "12"; a query without cid, or with "cid=", falls through to
                // ACTION_VIEW.
                DebugLog.warn("url:" + url);
                Uri uri = Uri.parse(url);
                String query = uri.getQuery();
                Map<String, String> params = splitContent(query);
                if (!TextUtils.isEmpty(params.get("cid"))) {
                    CommodityDetailActivity.startActivity(context, params.get("cid"));
                } else {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            }
        };
        options.onMessageItemClickListener = listener;
        return options;
    }

    /**
     * Splits a query on & and each pair on =, keeping pairs whose split gives at least two parts.
     * "a=" and "a" are dropped, "a=b=c" keeps a→b, a repeated key keeps its last value, and null
     * or empty input gives an empty map.
     */
    public static Map<String, String> splitContent(String query) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(query)) {
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                String[] keyValue = pair.split("=");
                if (keyValue.length >= 2) {
                    map.put(keyValue[0], keyValue[1]);
                }
            }
        }
        return map;
    }

    //自定义 用户信息
    private static JSONArray userInfoData(User user) {
        // A JSONException stops the remaining items, and the array built so far is still returned.
        JSONArray array = new JSONArray();
        try {
            array.put(userInfoItem("real_name", user.getUsername()));
            array.put(userInfoItem("mobile_phone", user.getPhone()));
            array.put(userInfoItem("email", user.getEmail()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    private static JSONObject userInfoItem(String key, Object value) throws JSONException {
        JSONObject item = new JSONObject();
        item.put("key", key);
        item.put("value", value);
        return item;
    }

    public static void cleanCache() {
        // The Runnable is run directly, so the cache is cleared on the calling thread before this
        // method returns.
        new Runnable() {
            @Override
            public void run() {
                Unicorn.clearCache();
            }
        }.run();
    }

    //获取未读消息数量
    public static int getMsgCount() {
        return Unicorn.getUnreadCount();
    }

    public static void addUnreadCountChangeListener(final UnreadCountChangeListener listener, final boolean register) {
        // Passes both arguments straight to the SDK.
        Unicorn.addUnreadCountChangeListener(listener, register);
    }
}
