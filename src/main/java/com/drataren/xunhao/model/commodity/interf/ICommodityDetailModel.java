/*
 * Declares the model calls for a commodity detail screen, keyed by the commodity id cid. Results
 * go to a ParsedCallback: a CommodityDetail for the detail fetch, a String for the stock check by
 * province, city and area, and an untyped callback for the two collect calls. add2ShoppingCart
 * takes no callback at all.
 */
package com.drataren.xunhao.model.commodity.interf;

import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.commodity.CommodityDetail;
import com.drataren.xunhao.util.net.ParsedCallback;

public interface ICommodityDetailModel {

    void fetchCommodityDetail(String cid, ParsedCallback<CommodityDetail> callback);

    void setCollectCommodity(String cid, ParsedCallback callback);

    void deleteCollectCommodity(String cid, ParsedCallback callback);

    void validIsInStockByAddress(String cid, String provinceId, String cityId, String areaId, ParsedCallback<String> callback);

    void add2ShoppingCart(Commodity commodity, int amount);

}
