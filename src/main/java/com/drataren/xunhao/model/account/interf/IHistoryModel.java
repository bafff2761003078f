package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.util.net.ParsedCallback;

public interface IHistoryModel
{
    /***
     * 拉取指定页码的浏览历史记录
     * @param page 页码
     * @param callback 回调函数
     */
    void getHistoryList(int page, ParsedCallback<PagingList<Commodity>> callback);

    /***
     * 删除指定id的浏览历史记录
     * @param id   指定id
     * @param callback 回调函数
     */
    void deleteHistory(String id, ParsedCallback callback);
}
