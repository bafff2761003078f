/*
 * Loads settlement history page by page with a loading dialog around each request, treating a
 * missing list as empty. Page 1 fills the view or shows its empty state, later pages are appended,
 * and a failed first page also falls back to the empty state.
 */
package com.drataren.xunhao.presenter.account;

import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.ISettleHistoryModel;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.model.entity.account.SettleHistory;
import com.drataren.xunhao.ui.account.interf.ISettleHistoryActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.ArrayList;

public class SettleHistoryActivityPresenter {

    ISettleHistoryActivity mView;
    ISettleHistoryModel mModel;

    public SettleHistoryActivityPresenter(ISettleHistoryActivity view) {
        this.mView = view;
        this.mModel = new UserModel();
    }

    public void fetchList(final int page) {
        mView.showLoadingDialog();
        mModel.fetchSettleHistoryList(page, new ParsedCallback<PagingList<SettleHistory>>() {
            @Override
            public void onSuccess(PagingList<SettleHistory> pagingList) {
                mView.dismissLoadingDialog();
                // Replacing null with an empty list lets size() run without a null check and keeps
                // null away from the view.
                if (pagingList.getList() == null)
                    pagingList.setList(new ArrayList<SettleHistory>());

                if (page == 1) {
                    // size() < 1 means zero items, e.g. a first page with no settlements calls
                    // showEmptyView and never onFetchListSuccess.
                    if (pagingList.getList().size() < 1)
                        mView.showEmptyView();
                    else
                        mView.onFetchListSuccess(pagingList.getList(), pagingList.isLastPage());
                } else {
                    // Any page after the first goes to addList, even an empty one, so the
                    // last-page flag still arrives.
                    mView.addList(pagingList.getList(), pagingList.isLastPage());
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The dialog is dismissed before the error is reported, as on the success path.
                mView.dismissLoadingDialog();

                mView.onFetchListFailed(errorCode, msg);
                // Only page 1 shows the empty view on failure; errors on later pages are reported
                // alone.
                if (page == 1)
                    mView.showEmptyView();
            }
        });

    }
}
