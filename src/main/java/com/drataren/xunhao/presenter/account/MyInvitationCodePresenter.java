/*
 * Fetches the user's invitation code and hands its tips, code and QR code URL to the view, with a
 * dialog shown while the request runs.
 */
package com.drataren.xunhao.presenter.account;

import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IMyInvitationCodeModel;
import com.drataren.xunhao.model.entity.account.InviteCode;
import com.drataren.xunhao.ui.account.interf.IMyInvitationCodeActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

public class MyInvitationCodePresenter {

    IMyInvitationCodeActivity mView;
    private IMyInvitationCodeModel mModel;

    public MyInvitationCodePresenter(IMyInvitationCodeActivity view) {
        this.mView = view;
        // Creates its own UserModel instead of calling UserModel.getInstance() as several other
        // presenters here do.
        this.mModel = new UserModel();
    }

    public void fetchMyInvitationCode() {
        mView.showDialog();
        mModel.fetchMyInvitationCode(new ParsedCallback<InviteCode>() {
            @Override
            public void onSuccess(InviteCode code) {
                // The dialog opened in fetchMyInvitationCode is closed on both the success and the
                // failure path.
                mView.dismissDialog();

                mView.onFetchDataSuccess(code.getTips(), code.getInviteCode(), code.getQrCodeUrl());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mView.dismissDialog();
                mView.onFetchDataFailed(errorCode, msg);
            }
        });
    }
}
