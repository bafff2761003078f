/*
 * Posts product search requests. fetchSearchResult sends the keyword, sort settings, price range,
 * brand and type ids and page to the list endpoint. getFilterCondition asks a separate endpoint
 * for the conditions that match the same keyword, brand and type. Both return at once, and the
 * parsed reply reaches the caller through the callback.
 */
package com.drataren.xunhao.model.search;

import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.model.entity.search.Condition;
import com.drataren.xunhao.util.net.HttpUtil;
import com.drataren.xunhao.util.net.NetParams;
import com.drataren.xunhao.util.net.ParsedCallback;

public class SearchResultModel implements ISearchResultModel {
    public static final String SIGN_KEYWORD = "1";
    public static final String SIGN_BRAND = "2";
    public static final String SIGN_CATEGORY = "3";

    /**
             *
             * @param keyword 搜索关键字
             * @param page 页数
             * @param callback 搜索结果回调
             */
    @Override
    public void fetchSearchResult(String keyword, int order, int orderSign, double priceStart, double priceEnd, String brandId, String typeId,
                                  int page, ParsedCallback<PagingList<Commodity>> callback) {
        // A price of exactly 0 is sent as an empty string, so 0 means no bound on that side; e.g.
        // priceStart 0 and priceEnd 50.5 send "" and "50.5". The int order, orderSign and page go
        // out as decimal text.
        HttpUtil.post("http://api.shop.example/1/cList.html", callback, new NetParams("keyword", keyword),
                new NetParams("order", String.valueOf(order)),
                new NetParams("orderSign", String.valueOf(orderSign)),
                new NetParams("priceStart", priceStart == 0 ? "" : String.valueOf(priceStart)),
                new NetParams("priceEnd", priceEnd == 0 ? "" : String.valueOf(priceEnd)),
                new NetParams("brandID", brandId),
                new NetParams("typeID", typeId),
                new NetParams("page", String.valueOf(page)));

    }

    /**
     * Passes sign, keyword, brand and type ids through as given, with no conversion; the reply is
     * parsed into a Condition for the callback.
     */
    public void getFilterCondition(String sign, String keyword, String brandId,
                                   String typeId, ParsedCallback<Condition> callback) {
        HttpUtil.post("http://api.shop.example/1/cListCondition.html", callback,
                new NetParams("sign", sign),
                new NetParams("keyword", keyword),
                new NetParams("brandID", brandId),
                new NetParams("typeID", typeId));
    }

}
