/*
 * Loads offline consumption records page by page, keeping a loading dialog up for each request.
 * Replies are normalized so the list is never null. Page 1 then either fills the view or shows its
 * empty state, and later pages are appended. A failure on page 1 also shows the empty state.
 */
package com.drataren.xunhao.presenter.account;

import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IOfflineConsumptionRecordModel;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.model.entity.account.ConsumptionRecord;
import com.drataren.xunhao.ui.account.interf.IOfflineConsumptionRecordActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.ArrayList;

public class OfflineConsumptionRecordPresenter {
    IOfflineConsumptionRecordActivity mView;
    IOfflineConsumptionRecordModel mModel;

    public OfflineConsumptionRecordPresenter(IOfflineConsumptionRecordActivity view) {
        this.mView = view;
        // A fresh UserModel per presenter, not the one from getInstance().
        this.mModel = new UserModel();
    }

    public void fetchList(final int page) {
        mView.showLoadingDialog();
        mModel.fetchOfflineConsumptionList(page, new ParsedCallback<PagingList<ConsumptionRecord>>() {
            @Override
            public void onSuccess(PagingList<ConsumptionRecord> pagingList) {
                mView.dismissLoadingDialog();
                // A missing list is swapped for an empty ArrayList so the size check and the view
                // calls below never receive null.
                if (pagingList.getList() == null)
                    pagingList.setList(new ArrayList<ConsumptionRecord>());

                if (page == 1) {
                    // An empty first page goes to showEmptyView instead of onFetchListSuccess,
                    // e.g. a user with no records gets the empty state, not an empty list.
                    if (pagingList.getList().size() < 1)
                        mView.showEmptyView();
                    else
                        mView.onFetchListSuccess(pagingList.getList(), pagingList.isLastPage());
                } else {
                    // Later pages are appended even when empty, so the view still receives
                    // isLastPage.
                    mView.addList(pagingList.getList(), pagingList.isLastPage());
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mView.dismissLoadingDialog();

                mView.onFetchListFailed(errorCode, msg);
                // Only the first page falls back to the empty view; a failed later page reports
                // the error and makes no empty-view call.
                if (page == 1)
                    mView.showEmptyView();
            }
        });

    }
}
