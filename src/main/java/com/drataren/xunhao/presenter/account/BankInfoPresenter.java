/*
 * Fetches and saves the user's bank information. Fetching shows a loading state before the
 * request. Saving first checks that all three fields are filled, and only then shows a dialog and
 * calls the model. Every model callback closes the dialog before it notifies the view.
 */
package com.drataren.xunhao.presenter.account;

import android.text.TextUtils;

import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IBankInfoModel;
import com.drataren.xunhao.model.entity.account.BankInfo;
import com.drataren.xunhao.ui.account.interf.IBankInfoActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

public class BankInfoPresenter {
    IBankInfoActivity mView;

    private IBankInfoModel mModel;

    public BankInfoPresenter(IBankInfoActivity view) {
        this.mView = view;
        mModel = new UserModel();
    }

    public void fetchBankInfo() {
        // The loading state is shown before the request starts, so the dismissDialog in both
        // callbacks has something to close.
        mView.showFetchingBankInfo();
        mModel.fetchBankInfo(new ParsedCallback<BankInfo>() {
            @Override
            public void onFailure(int code, String msg) {
                mView.dismissDialog();
                mView.onFetchBankInfoFailed(code, msg);
            }

            @Override
            public void onSuccess(BankInfo info) {
                mView.dismissDialog();
                // A null result only closes the dialog. The view gets neither a success nor a
                // failure call in that case.
                if (info != null) mView.onFetchBankInfoSuccess(info);
            }
        });
    }

    public void saveBankInfo(String name, String account, String bank) {
        // TextUtils.isEmpty treats both null and "" as empty. For example, name "A", account ""
        // and bank "B" only prompt the user, and no request is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(account) || TextUtils.isEmpty(bank)) {
            mView.showCompleteFillingBankInfo();
        } else {
            mView.showDialog();
            mModel.saveBankInfo(name, account, bank, new ParsedCallback<String>() {
                @Override
                public void onFailure(int code, String msg) {
                    mView.dismissDialog();
                    mView.onSaveFailed(code, msg);
                }

                @Override
                public void onSuccess(String result) {
                    mView.dismissDialog();
                    mView.onSaveSuccess();
                }
            });
        }
    }
}
