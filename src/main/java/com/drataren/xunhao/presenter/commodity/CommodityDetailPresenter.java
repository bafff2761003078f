/*
 * Connects the commodity detail screen to its model and the shared shopping-cart model. It covers
 * loading the detail, adding or removing a favourite, adding to the cart, showing the cart badge
 * and checking stock for an address. Each network call answers the view through a ParsedCallback.
 * Failures of the cart-count and stock calls are ignored, so the view keeps its previous state.
 */
package com.drataren.xunhao.presenter.commodity;

import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.model.commodity.CommodityDetailModel;
import com.drataren.xunhao.model.commodity.interf.ICommodityDetailModel;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.commodity.CommodityDetail;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.ui.commodity.interf.ICommodityDetailView;
import com.drataren.xunhao.util.ShoppingCartUtil;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.List;

public class CommodityDetailPresenter {

    ICommodityDetailView mView;
    private ICommodityDetailModel mModel;

    public CommodityDetailPresenter(ICommodityDetailView iCommodityDetailView) {
        mModel = new CommodityDetailModel();
        mView = iCommodityDetailView;
    }

    public void fetchCommodityDetail(String id) {
        mModel.fetchCommodityDetail(id, new ParsedCallback<CommodityDetail>() {
            @Override
            public void onFailure(int code, String msg) {
                // The failure code and message are dropped; the view only learns that loading
                // failed.
                mView.fetchCommodityDetailFailed();
            }

            @Override
            public void onSuccess(CommodityDetail detail) {
                mView.fetchCommodityDetailSuccess(detail);
            }
        });
    }

    public void setCollectCommodity(String commodityId) {
        mModel.setCollectCommodity(commodityId, new ParsedCallback<Object>() {
            @Override
            public void onFailure(int code, String msg) {
                mView.collectFailed();
            }

            @Override
            public void onSuccess(Object o) {
                mView.collectSuccess();
            }
        });
    }

    /**
     * Removal reports through the same collectSuccess and collectFailed callbacks as adding, so
     * the view cannot tell which operation finished from the callback alone.
     */
    public void deleteCollectCommodity(String commodityId) {
        mModel.deleteCollectCommodity(commodityId, new ParsedCallback<Object>() {
            @Override
            public void onFailure(int code, String msg) {
                mView.collectFailed();
            }

            @Override
            public void onSuccess(Object o) {
                mView.collectSuccess();
            }
        });
    }

    /**
     * num must be a decimal integer string; Integer.parseInt throws NumberFormatException
     * otherwise, before the model is touched.
     */
    public void add2ShoppingCart(Commodity commodity, String num) {
        mModel.add2ShoppingCart(commodity, Integer.parseInt(num));
        // The model call takes no callback, so success is reported to the view right after it
        // returns.
        mView.add2ShoppingCartSuccess();
    }

    /**
     * Uses the same badge rule as the main screen: null gives "", under 100 gives the digits, and
     * 100 or more gives "99+".
     */
    public void getCartNum() {
        ShoppingCartModel.getInstance().getAllCart(new ParsedCallback<List<ShoppingCart>>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(List<ShoppingCart> data) {
                String cartNum = "";
                if (data != null) {
                    int num = ShoppingCartUtil.getTotalNum(data);
                    cartNum = num < 100 ? num + "" : "99+";
                }
                mView.updateShoppingCartNum(cartNum);
            }
        });
    }

    public void validIsInStockByAddress(String commodityId, String provinceId,
                                        String cityId, String areaId) {
        // A failed stock check leaves the displayed stock state unchanged.
        mModel.validIsInStockByAddress(commodityId, provinceId, cityId, areaId, new ParsedCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(String s) {
                // Only a reply of exactly "1" counts as in stock; any other string reports false.
                mView.onStockStateChanged(s.equals("1"));
            }
        });
    }

}
