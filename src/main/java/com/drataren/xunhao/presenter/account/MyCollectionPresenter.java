/*
 * Loads the user's collection list page by page from the account model and tells the view whether
 * to replace or extend what it shows. The requested page is logged, and the same page number picks
 * the view call when the reply arrives.
 */
package com.drataren.xunhao.presenter.account;

import com.a.a.DebugLog;
import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IMyCollectionModel;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.ui.account.interf.IMyCollectionActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

public class MyCollectionPresenter {
    IMyCollectionActivity mView;
    private IMyCollectionModel mModel;


    public MyCollectionPresenter(IMyCollectionActivity view) {
        this.mView = view;
        this.mModel = UserModel.getInstance();
    }

    public void getCollectionList(final int page) {
        DebugLog.debug("当前页数=" + page);
        mModel.getCollectionList(page, new ParsedCallback<PagingList<Commodity>>() {
            @Override
            public void onSuccess(PagingList<Commodity> commodityPagingList) {
                super.onSuccess(commodityPagingList);
                // Page 1 starts a fresh list; any other page is appended, and both carry
                // isLastPage so the view knows when to stop asking.
                if (page == 1) {
                    mView.getCollectionListSuccess(commodityPagingList.isLastPage(), commodityPagingList.getList());
                } else {
                    mView.addCollectionList(commodityPagingList.isLastPage(), commodityPagingList.getList());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures reach the view the same way for every page; the page number is not
                // passed along.
                mView.getCollectionListFail(errorCode, msg);
            }
        });
    }
}
