/*
 * Callbacks for a paged SettleHistory list: an empty state, a loading dialog, and success calls
 * for the first and further pages. Each success call carries an isLastPage flag, and failure
 * carries a code and message.
 */
package com.drataren.xunhao.ui.account.interf;

import com.drataren.xunhao.model.entity.account.SettleHistory;

import java.util.List;

public interface ISettleHistoryActivity {
    void showEmptyView();

    void showLoadingDialog();

    void dismissLoadingDialog();

    void onFetchListSuccess(List<SettleHistory> data, boolean isLastPage);

    void addList(List<SettleHistory> data, boolean isLastPage);

    void onFetchListFailed(int errorCode, String msg);
}
