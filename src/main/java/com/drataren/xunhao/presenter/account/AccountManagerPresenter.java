/*
 * Changes the avatar and birthday for the account screen. Each public method forwards its input to
 * the UserModel instance and routes the callback's failure or success to a matching view method.
 * No dialog is shown or closed here, so any progress feedback is left to the view.
 */
package com.drataren.xunhao.presenter.account;

import android.graphics.Bitmap;

import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IAccountManagerModel;
import com.drataren.xunhao.presenter.base.BasePresenter;
import com.drataren.xunhao.ui.account.interf.IAccountManagerActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

public class AccountManagerPresenter extends BasePresenter{
    private IAccountManagerModel mAccountManagerModel;
    IAccountManagerActivity mAccountManagerView;

    public AccountManagerPresenter(IAccountManagerActivity view) {
        this.mAccountManagerView = view;
        mAccountManagerModel = UserModel.getInstance();
    }

    /**
     * The bitmap goes to the model as-is. On success, the view receives the avatar URL string the
     * model reports, not the bitmap.
     */
    public void modifyAvatar(Bitmap bitmap) {
        mAccountManagerModel.uploadAvatar(bitmap, new ParsedCallback<String>() {
            @Override
            public void onFailure(int code, String message) {
                mAccountManagerView.modifyAvatarFailed(code, message);
            }

            @Override
            public void onSuccess(String avatarUrl) {
                super.onSuccess(avatarUrl);
                mAccountManagerView.modifyAvatarSuccess(avatarUrl);
            }
        });
    }

    /**
     * The birthday travels as a long value. The success callback hands the view the Long the model
     * returns, which may differ from the value sent.
     */
    public void modifyBirthday(long longBirth) {
        mAccountManagerModel.modifyBirth(longBirth, new ParsedCallback<Long>() {
            @Override
            public void onFailure(int code, String message) {
                mAccountManagerView.modifyBirthdayFailed(code, message);
            }

            @Override
            public void onSuccess(Long birthday) {
                mAccountManagerView.modifyBirthdaySuccess(birthday);
            }
        });
    }
}
