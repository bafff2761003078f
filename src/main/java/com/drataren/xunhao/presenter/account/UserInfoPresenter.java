/*
 * Fetches the signed-in user's profile and hands it to the view. Work only starts when UserHelp
 * holds a non-empty session id; otherwise the view is told the user is not logged in. On success
 * the response is stored through UserHelp first, then read back for display. A failed request
 * passes its code and message straight to the view.
 */
package com.drataren.xunhao.presenter.account;

import android.text.TextUtils;

import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IUserInfoModel;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.ui.account.interf.IUserInfoFragment;
import com.drataren.xunhao.util.net.ParsedCallback;

public class UserInfoPresenter {
    private static final long INTERVAL_TIME = 10000;
    private static long mLastGetDataTime;
    IUserInfoFragment mView;
    private IUserInfoModel mModel;

    public UserInfoPresenter(IUserInfoFragment mView) {
        this.mView = mView;
        // The model is the shared UserModel instance, not one owned by this presenter.
        mModel = UserModel.getInstance();
    }


    private boolean checkIntervalTime() {  // 在 INTERVAL_TIME 内只允许获取一次数据
        if (System.currentTimeMillis() < mLastGetDataTime + INTERVAL_TIME) {
            return false;
        }
        mLastGetDataTime = System.currentTimeMillis();
        return true;
    }

    public void getUserInfo() {
        String sid = UserHelp.getSid();
        // An empty or null session id skips the network call entirely and goes to unLogin.
        if (!TextUtils.isEmpty(sid)) {
            mModel.getUserInfo(sid, new ParsedCallback<User>() {
                @Override
                public void onFailure(int code, String msg) {
                    mView.getDataFail(code, msg);
                }

                @Override
                public void onSuccess(User user) {
                    super.onSuccess(user);
                    UserHelp.updateUser(user);
                    // The view gets the user read back after updateUser, not the raw response, so
                    // it shows whatever UserHelp keeps after merging.
                    User newUser = UserHelp.getUser();
                    mView.setView(newUser);
                }
            });

        } else {
            mView.unLogin();
        }


    }

}
