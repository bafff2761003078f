/*
 * Declares the paged fetch of the user's collected commodities; each call names one page and
 * receives a PagingList of Commodity.
 */
package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.util.net.ParsedCallback;

public interface IMyCollectionModel
{
    /**
     * 获取我的收藏商品列表
     * @param page 第几页
     * @param callback 回调函数
     */
    void getCollectionList(int page, ParsedCallback<PagingList<Commodity>> callback);
}
