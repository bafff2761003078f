/*
 * Runs two login routes against the account model and reports both to the same
 * loginSuccess/loginFail pair on the view. Account login sends the credentials as given. The
 * WXLogin route builds an MD5 token from the open id, the hour of the request time and the login
 * type, and sends that same request time in seconds. On success each route stamps the returned
 * User with a sign that records which route produced it.
 */
package com.drataren.xunhao.presenter.account;

import com.a.a.DebugLog;
import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.ILoginModel;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.presenter.base.BasePresenter;
import com.drataren.xunhao.ui.account.interf.ILoginActivity;
import com.drataren.xunhao.util.MD5Tool;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.Calendar;

public class LoginActivityPresenter extends BasePresenter {
    ILoginActivity mLoginActivity;
    private ILoginModel mLoginModel;

    public LoginActivityPresenter(ILoginActivity loginActivity) {
        this.mLoginActivity = loginActivity;
        mLoginModel = UserModel.getInstance();
    }

    /**
     * One timestamp feeds both the token's hour and the seconds value sent, so the two describe
     * the same moment; type 2 in the token matches the "2" sent as the login type.
     */
    public void WXLogin(final String openID, String nickName, String headUrl) {
        long timeStamp = System.currentTimeMillis();
        String token = getToken(openID, timeStamp, 2);
        // timeStamp / 1000 is integer division to whole seconds, e.g. 5,500 ms becomes "5".
        mLoginModel.thirdPartyLogin(openID, nickName, headUrl, "2", token, timeStamp / 1000 + "", new ParsedCallback<User>() {
            @Override
            public void onSuccess(User user) {
                super.onSuccess(user);
                // A null user is still passed to loginSuccess; only a non-null one gets the sign
                // and open id.
                if (user != null) {
                    user.setSign(User.SIGN_WX);
                    user.setOpenId(openID);
                }
                mLoginActivity.loginSuccess(user);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoginActivity.loginFail(errorCode, msg);
            }
        });
    }

    /**
     * 用户登录
     */
    public void login(String accountStr, String psw, final boolean isAuto) {

        mLoginModel.login(accountStr, psw, new ParsedCallback<User>() {
            @Override
            public void onSuccess(User user) {
                super.onSuccess(user);
                // Only the sign is set here, since this route has no open id.
                if (user != null) {
                    user.setSign(User.SIGN_ACCOUNT);
                }
                mLoginActivity.loginSuccess(user);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                mLoginActivity.loginFail(errorCode, message);
            }


        });
    }

    // MD5 token built from the id, the current hour of day and the login type
    private String getToken(String openId, long timeStamp, int type) {
        // Calendar.getInstance() uses the device's default time zone, so the hour is local time in
        // the range 0 to 23, not the UTC hour.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        DebugLog.warn("当前时间：" + currentHour);
        return MD5Tool.md5("TOKEN_SALT_PART_1" + openId + "TOKEN_SALT_PART_2" + currentHour + "TOKEN_SALT_PART_3" + type);
    }


}
