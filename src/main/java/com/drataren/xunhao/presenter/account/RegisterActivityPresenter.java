/*
 * Drives registration through the account model: requesting a phone code, then registering either
 * a merchant or a personal account. Both account kinds report through the same
 * registerSuccess/registerFail pair, so the view handles them alike.
 */
package com.drataren.xunhao.presenter.account;

import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IRegisterModel;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.ui.account.interf.IRegisterActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

public class RegisterActivityPresenter {
    IRegisterActivity mView;
    private IRegisterModel mModel;

    public RegisterActivityPresenter(IRegisterActivity view) {
        this.mView = view;
        this.mModel = UserModel.getInstance();
    }

    public void getCode(String phone, String imgCode) {
        // PHONE_TYPE_REGISTER tells the model which purpose the code is for; imgCode goes along
        // with the phone number, and the resulting string is passed to the view unchanged.
        mModel.getPhoneCode(phone, imgCode, IRegisterModel.PHONE_TYPE_REGISTER, new ParsedCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                mView.getCodesSuccess(s);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mView.getCodesFail(errorCode, msg);
            }


        });
    }

    public void merchantRegister(String account, String phone, String password, String code, String sid, String contact, String companyName, String companyAddress) {
        // Merchant registration adds the contact and the company name and address to the shared
        // account, phone, password, code and sid fields.
        mModel.merchantRegister(account, phone, password, code, sid, contact, companyName, companyAddress, new ParsedCallback<User>() {
            @Override
            public void onSuccess(User info) {
                super.onSuccess(info);
                mView.registerSuccess(info);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mView.registerFail(errorCode, msg);
            }
        });
    }

    public void personalRegister(String account, String phone, String password, String code, String sid, String inviteCode) {
        // Personal registration sends an invite code in place of the merchant's company details.
        mModel.personalRegister(account, phone, password, code, sid, inviteCode, new ParsedCallback<User>() {
            @Override
            public void onSuccess(User info) {
                super.onSuccess(info);
                mView.registerSuccess(info);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mView.registerFail(errorCode, msg);
            }


        });
    }
}
