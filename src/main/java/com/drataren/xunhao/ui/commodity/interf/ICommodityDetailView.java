/*
 * Callbacks a commodity detail screen implements so its logic can report the cart count, detail
 * fetch results, stock changes, add-to-cart outcomes and collect outcomes.
 */
package com.drataren.xunhao.ui.commodity.interf;

import com.drataren.xunhao.model.entity.commodity.CommodityDetail;

public interface ICommodityDetailView {

    void updateShoppingCartNum(String quantity);

    void fetchCommodityDetailFailed();

    void fetchCommodityDetailSuccess(CommodityDetail commodityDetail);

    void onStockStateChanged(boolean hasStock);

    void add2ShoppingCartSuccess();

    void add2ShoppingCartFailed();

    void collectSuccess();

    void collectFailed();
}
