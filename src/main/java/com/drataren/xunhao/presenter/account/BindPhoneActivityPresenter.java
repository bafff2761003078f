/*
 * Binds a phone number to the account and requests an SMS code for that binding. Requesting the
 * code also needs an image code. Both methods forward to the UserModel instance and route the
 * callback to the view. A successful bind first records the new phone through UserHelp and then
 * notifies the view.
 */
package com.drataren.xunhao.presenter.account;

import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IBindPhoneModel;
import com.drataren.xunhao.ui.account.interf.IBindPhoneActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

public class BindPhoneActivityPresenter {
    IBindPhoneActivity mView;
    private IBindPhoneModel mModel;

    public BindPhoneActivityPresenter(IBindPhoneActivity view) {
        this.mView = view;
        mModel = UserModel.getInstance();
    }

    /**
     * 绑定手机
     */
    public void bindPhone(String sid, String userSid, String password, final String phone, String verificationCode) {
        // The arguments go to the model unchanged. Phone is final because the success callback
        // reads it after the request completes.
        mModel.bindPhone(sid, userSid, password, phone, verificationCode, new ParsedCallback<String>() {

            @Override
            public void onFailure(int code, String msg) {
                mView.bindFail(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The phone is handed to UserHelp only on server success. That call comes before
                // bindSuccess, so the view can read the updated value.
                UserHelp.updatePhone(phone);
                mView.bindSuccess();
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getCodes(String phone, String imgCode) {
        // 3是绑定手机的标志
        mModel.getPhoneCode(phone, imgCode, IBindPhoneModel.PHONE_TYPE_BIND, new ParsedCallback<String>() {

            // The phone and the image code are sent as separate arguments. The flag value here
            // differs from the one used for email binding.
            @Override
            public void onFailure(int code, String msg) {
                mView.getCodesFail(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The result string of the code request is forwarded to the view without
                // interpretation.
                mView.getCodesSuccess(result);
            }

        });
    }
}
