/*
 * Declares one asynchronous product search that takes a keyword, sort order and sign, a price
 * range, brand and type ids and a page number, and hands a paged commodity list to the callback.
 */
package com.drataren.xunhao.model.search;

import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.util.net.ParsedCallback;

/**
 * description: 搜索结果 商品列表 Model 接口
 */
public interface ISearchResultModel {

    void fetchSearchResult(String keyword,
                           int order,
                           int orderSign,
                           double priceStart,
                           double priceEnd,
                           String brandId,
                           String typeId,
                           int page, ParsedCallback<PagingList<Commodity>> callback);


}
