/*
 * Application object that sets up process-wide services once at start. It keeps itself as the app
 * context and opens the writable xunhao-db database, keeping one DaoSession for it. It passes the
 * saved downloadPhotosWay setting (false by default) to GlideUtil, initialises Unicorn with
 * YSFUtil's key and options, and registers the WeChat API. Other code reaches these through static
 * getters, which return null before onCreate has run.
 */
package com.drataren.xunhao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.drataren.xunhao.util.GlideUtil;
import com.drataren.xunhao.util.SharepreferenceUtil;
import com.drataren.xunhao.util.YSFUtil;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class MyApplication extends Application {

    private static MyApplication mContext;
    /**
     * Held weakly so a finished activity can still be collected; getCurrentActivity then returns
     * null.
     */
    private static WeakReference<Activity> mCurrentActivity;
    private static DaoSession mDaoSession;

    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mDaoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "xunhao-db").getWritableDb()).newSession();
        GlideUtil.getInstance().setIsLoadImg(SharepreferenceUtil.getBoolean("downloadPhotosWay", false, "setting"));
        Unicorn.init(this, YSFUtil.APP_KEY, YSFUtil.options(this));
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    public static Context getAppContext() {
        return mContext;
    }

    public static void setCurrentActivity(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return mCurrentActivity != null ? mCurrentActivity.get() : null;
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }
}
