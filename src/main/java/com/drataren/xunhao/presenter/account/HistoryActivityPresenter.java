/*
 * Connects the history list screen to the account model: each call sends one request and turns the
 * parsed reply into a single view callback. Page 1 results replace what the view shows, later
 * pages are appended, and a delete hands back the same Commodity it was given.
 */
package com.drataren.xunhao.presenter.account;

import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IHistoryModel;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.ui.account.interf.IHistoryActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

public class HistoryActivityPresenter {
    IHistoryActivity mView;
    private IHistoryModel mModel;

    public HistoryActivityPresenter(IHistoryActivity view) {
        this.mView = view;
        this.mModel = UserModel.getInstance();
    }

    /**
     * Only the commodity's id goes to the model; the object itself is captured and returned on
     * success so the view can tell which item to remove.
     */
    public void deleteHistory(Commodity commodity) {
        mModel.deleteHistory(commodity.getId(), new ParsedCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                mView.deleteHistorySuccess(commodity);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mView.deleteHistoryFail(errorCode, msg);
            }
        });
    }

    /**
     * page is final because the callback reads it later to choose between replacing the list (page
     * 1) and appending to it (any other page, e.g. 2 or 3); both paths pass isLastPage so the view
     * can stop paging.
     */
    public void getHistoryList(final int page) {
        mModel.getHistoryList(page, new ParsedCallback<PagingList<Commodity>>() {
            @Override
            public void onSuccess(PagingList<Commodity> commodityPagingList) {
                if (page == 1)
                    mView.getHistoryListSuccess(commodityPagingList.isLastPage(), commodityPagingList.getList());
                else
                    mView.addHistoryList(commodityPagingList.isLastPage(), commodityPagingList.getList());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mView.getHistoryListFail(errorCode, msg);
            }

        });
    }

}
