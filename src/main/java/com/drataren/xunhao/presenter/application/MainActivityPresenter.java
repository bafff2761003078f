/*
 * Drives two tasks for the main screen: a daily app-update check and the shopping-cart badge text.
 * The update check compares a date stored in shared preferences with today's date. It posts to the
 * version endpoint at most once per day after a success. An offered update either downloads
 * straight away or opens a dialog. The badge count comes from all cart entries read through the
 * shared ShoppingCartModel and is capped for display.
 */
package com.drataren.xunhao.presenter.application;

import android.text.TextUtils;

import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.application.AppVersionInfo;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.ui.IMainActivity;
import com.drataren.xunhao.util.AppCacheUtil;
import com.drataren.xunhao.util.NetUtil;
import com.drataren.xunhao.util.SharepreferenceUtil;
import com.drataren.xunhao.util.ShoppingCartUtil;
import com.drataren.xunhao.util.TimeUtil;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.download.ApkUpgradeHelper;
import com.drataren.xunhao.util.net.HttpUtil;
import com.drataren.xunhao.util.net.NetParams;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.List;

public class MainActivityPresenter {

    private static final String fileName = "FILE_VERSION";
    private static final String keyName = "KEY_VERSION";
    IMainActivity mView;
    private ShoppingCartModel mShoppingCartModel;

    public MainActivityPresenter(IMainActivity mView) {
        this.mView = mView;
        mShoppingCartModel = ShoppingCartModel.getInstance();
    }

    public void checkAppUpdate() {
        // The last successful check date is kept under keyName in the preferences file fileName; a
        // missing value or any day other than today triggers a request.
        String date = SharepreferenceUtil.getString(keyName, fileName);
        if (TextUtils.isEmpty(date) || !date.equals(TimeUtil.getTodayStr())) {
            // The request sends the OS parameter and this build's version code, turned into a
            // string, so the server can decide whether an update is offered.
            HttpUtil.post("https://capi.example/1/version.html", new ParsedCallback<AppVersionInfo>() {
                        @Override
                        public void onFailure(int code, String msg) {

                        }

                        @Override
                        public void onSuccess(AppVersionInfo data) {
                            // The date is saved only on success, so a failed request is retried on
                            // the next call the same day.
                            SharepreferenceUtil.putString(keyName, TimeUtil.getTodayStr(), fileName);
                            if (data.getIsUpdate() == 1) {
                                // A silent download needs both a Wi-Fi connection and the
                                // "updateWay" setting in the "setting" file to be true; that
                                // setting defaults to false. In any other case the user is shown
                                // the update dialog instead.
                                if (NetUtil.isWifi() && SharepreferenceUtil.getBoolean("updateWay", false, "setting")) {
                                    String downloadUrl = data.getDownloadUrl();
                                    if (!TextUtils.isEmpty(downloadUrl)) {
                                        new ApkUpgradeHelper(MyApplication.getAppContext(), downloadUrl).upgrade();
                                        ToastUtil.showShort(R.string.downloading);
                                    }
                                } else {
                                    mView.showUpdateAppVersionDialog(data);
                                }
                            }
                        }
                    }, new NetParams("os", "1"),
                    new NetParams("versionCode", AppCacheUtil.getVersionCode(MyApplication.getAppContext()) + ""));
        }
    }


    public void getCartNum() {
        mShoppingCartModel.getAllCart(new ParsedCallback<List<ShoppingCart>>() {
            // On failure nothing is sent to the view, so the badge keeps its previous text.
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(List<ShoppingCart> data) {
                // A null list yields an empty string, so the view clears the badge rather than
                // showing 0.
                String cartNum = "";
                if (data != null) {
                    int num = ShoppingCartUtil.getTotalNum(data);
                    // Totals under 100 show as digits, e.g. 7 gives "7", while 100 or more gives
                    // "99+".
                    cartNum = num < 100 ? num + "" : "99+";
                }
                mView.getCartNumSuccess(cartNum);
            }
        });
    }
}
