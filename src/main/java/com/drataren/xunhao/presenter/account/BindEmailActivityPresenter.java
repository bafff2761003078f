/*
 * Binds an email to the account and requests the email verification code for that binding. Both
 * methods forward to the UserModel instance and route the callback to the view. A successful bind
 * also records the new email through UserHelp before the view is told.
 */
package com.drataren.xunhao.presenter.account;

import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IBindEmailModel;
import com.drataren.xunhao.ui.account.interf.IBindEmailActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

public class BindEmailActivityPresenter {
    IBindEmailActivity mView;
    private IBindEmailModel mModel;

    public BindEmailActivityPresenter(IBindEmailActivity view) {
        this.mView = view;
        mModel = UserModel.getInstance();
    }

    /**
     * 绑定邮箱
     */
    public void bindEmail(String sid, String userSid, String password, final String email, String verificationCode) {
        // All five arguments are passed to the model unchanged. Email is final so the anonymous
        // callback can use it after the request returns.
        mModel.bindEmail(sid, userSid, password, email, verificationCode, new ParsedCallback<String>() {

            @Override
            public void onFailure(int code, String msg) {
                mView.bindFail(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // UserHelp receives the new email only after the server reports success, so a
                // failed bind leaves it untouched.
                UserHelp.updateEmail(email);
                mView.bindSuccess();
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getCodes(String email) {
        // 2是绑定邮箱的标志
        mModel.getEmailCodes(IBindEmailModel.EMAIL_TYPE_BIND, "", email, new ParsedCallback<String>() {

            @Override
            public void onFailure(int code, String msg) {
                mView.getCodesFail(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The string returned by the code request goes straight to the view. The presenter
                // does not interpret it.
                mView.getCodesSuccess(result);
            }

        });
    }
}
