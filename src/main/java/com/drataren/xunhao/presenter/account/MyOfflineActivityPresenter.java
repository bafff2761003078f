/*
 * Pages through the sub list of a given dealer via the account model. The first page also delivers
 * the total count; later pages only append items and carry the last-page flag.
 */
package com.drataren.xunhao.presenter.account;

import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IMyOfflineModel;
import com.drataren.xunhao.model.entity.account.MyOfflineInterfData;
import com.drataren.xunhao.ui.account.interf.IMyOfflineActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

public class MyOfflineActivityPresenter {
    IMyOfflineActivity mView;
    private IMyOfflineModel mModel;

    public MyOfflineActivityPresenter(IMyOfflineActivity view) {
        this.mView = view;
        this.mModel = UserModel.getInstance();
    }

    /**
     * dealerId is passed straight through; only page is final, since the callback needs it to
     * choose between getSubData and addSubList.
     */
    public void getSubList(int dealerId, final int page) {
        mModel.getSubList(dealerId, page, new ParsedCallback<MyOfflineInterfData>() {
            @Override
            public void onSuccess(MyOfflineInterfData data) {
                super.onSuccess(data);
                if (page == 1) {
                    // The count is read only on page 1, e.g. page 2 of a dealer's list adds items
                    // without touching the total.
                    mView.getSubData(data.getCount(), data.isLastPage(), data.getMyOfflines());
                } else {
                    mView.addSubList(data.isLastPage(), data.getMyOfflines());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mView.getSubListFail(errorCode, msg);
            }
        });

    }
}
