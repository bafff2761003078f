/*
 * Declares a paged fetch of the user's settlement history; the caller passes a page number and
 * receives a PagingList of SettleHistory.
 */
package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.model.entity.account.SettleHistory;
import com.drataren.xunhao.util.net.ParsedCallback;

public interface ISettleHistoryModel
{
    /**
     * 拉取分页的结算列表
     * @param page      页码
     * @param callback  回调函数
     */
    void fetchSettleHistoryList(int page, ParsedCallback<PagingList<SettleHistory>> callback);
}
