/*
 * Sends a gender change to the account model and forwards the result to the edit screen, holding
 * back replies that arrive within a second.
 */
package com.drataren.xunhao.presenter.account;

import android.os.Handler;

import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IAccountManagerModel;
import com.drataren.xunhao.ui.account.interf.IEditGenderActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

public class ModifyGenderActivityPresenter {

    IEditGenderActivity mView;
    private IAccountManagerModel mModel;

    public ModifyGenderActivityPresenter(IEditGenderActivity view) {
        this.mView = view;
        this.mModel = UserModel.getInstance();
    }

    public void editGender(final int gender) {
        // Taken before the request so the callback can measure the round trip; final so the
        // anonymous callback can read it.
        final long currentTimeMillis = System.currentTimeMillis();
        mModel.modifyGender(gender, new ParsedCallback<Integer>() {
            @Override
            public void onSuccess(final Integer i) {
                // a reply within one second is passed on one second later
                if ((System.currentTimeMillis() - currentTimeMillis) < 1000)
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mView.onSuccess(i);
                        }
                    }, 1000);
                else
                    mView.onSuccess(i);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mView.onFail(errorCode, msg);
            }

        });
    }
}
