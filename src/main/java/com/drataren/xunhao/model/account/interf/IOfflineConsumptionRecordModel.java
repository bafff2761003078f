/*
 * Declares a paged fetch of consumption records from the user's downline; each call requests one
 * page number and receives a PagingList of ConsumptionRecord through the callback.
 */
package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.model.entity.account.ConsumptionRecord;
import com.drataren.xunhao.util.net.ParsedCallback;

public interface IOfflineConsumptionRecordModel
{
    /**
     * 拉取分页的下线消费记录
     * @param page      页码
     * @param callback  回调函数
     */
    void fetchOfflineConsumptionList(int page, ParsedCallback<PagingList<ConsumptionRecord>> callback);
}
