/*
 * Callbacks for a paged ConsumptionRecord list: an empty state, a loading dialog, and success
 * calls for the first and further pages. Each success call carries an isLastPage flag, and failure
 * carries a code and message.
 */
package com.drataren.xunhao.ui.account.interf;

import com.drataren.xunhao.model.entity.account.ConsumptionRecord;

import java.util.List;

public interface IOfflineConsumptionRecordActivity {
    void showEmptyView();

    void showLoadingDialog();

    void dismissLoadingDialog();

    void onFetchListSuccess(List<ConsumptionRecord> data, boolean isLastPage);

    void addList(List<ConsumptionRecord> data, boolean isLastPage);

    void onFetchListFailed(int errorCode, String msg);
}
