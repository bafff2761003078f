/*
 * Sends a logout request for the current session through the account model, which this presenter
 * creates as its own UserModel.
 */
package com.drataren.xunhao.presenter.account;

import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.ISettingModel;
import com.drataren.xunhao.ui.account.interf.ISettingActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

public class SettingActivityPresenter {
    private ISettingActivity mView;
    private ISettingModel mModel;

    public SettingActivityPresenter(ISettingActivity mView) {
        this.mView = mView;
        this.mModel = new UserModel();
    }

    public void logout() {
        // The sid is read from UserHelp at call time, so the request names whichever session is
        // current when logout() runs.
        mModel.logout(UserHelp.getSid(), new ParsedCallback<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }
}
