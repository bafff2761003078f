/*
 * Loads the about-us data for the view. getData asks the model, closes the view's dialog on either
 * outcome, and then reports failure or success. The view always gets a non-null AboutUS on
 * success.
 */
package com.drataren.xunhao.presenter.account;

import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IAboutUsModel;
import com.drataren.xunhao.model.entity.account.AboutUS;
import com.drataren.xunhao.ui.account.interf.IAboutUsActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

public class AboutUSPresenter {
    IAboutUsActivity mView;

    private IAboutUsModel mModel;

    public AboutUSPresenter(IAboutUsActivity view) {
        this.mView = view;
        mModel = new UserModel();
    }

    public void getData() {
        mModel.getAboutUSData(new ParsedCallback<AboutUS>() {
            @Override
            public void onFailure(int code, String msg) {
                mView.dismissDialog();
                mView.getDataFailure(code, msg);
            }

            @Override
            public void onSuccess(AboutUS aboutUS) {
                mView.dismissDialog();
                // A null result is replaced by an empty AboutUS, so the view's success path never
                // receives null. The dialog is already closed at this point in both branches.
                if (aboutUS != null) {
                    mView.getDataSuccess(aboutUS);
                } else {
                    mView.getDataSuccess(new AboutUS());
                }
            }
        });
    }
}
