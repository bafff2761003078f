/*
 * Presenter for the shopping cart screen that forwards cart actions to the cart model and to the
 * commodity model, then reports some results back to the view. Collecting joins the selected item
 * ids into one comma-separated string. getAll may first start a refresh and then asks for all cart
 * items, so both requests can deliver a list to getDataSuccess. Refresh times are kept in shared
 * preferences to limit refreshes. Delete and update calls report nothing back to the view.
 */
package com.drataren.xunhao.presenter.shoppingcart;

import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.model.commodity.CommodityDetailModel;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.model.shoppingcart.interf.IShoppingCartModel;
import com.drataren.xunhao.ui.shoppingcart.interf.IShoppingCartFragment;
import com.drataren.xunhao.util.SharepreferenceUtil;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartFragmentPresenter {
    IShoppingCartFragment mView;
    private CommodityDetailModel mCollectModel;
    private IShoppingCartModel mModel;

    public ShoppingCartFragmentPresenter(IShoppingCartFragment view) {
        mModel = ShoppingCartModel.getInstance();
        mCollectModel = new CommodityDetailModel();
        mView = view;
    }

    /**
     * Builds the id list from the items in order, for example ids 3 and 7 give "3,7"; an empty
     * list sends an empty string.
     */
    public void collectList(List<ShoppingCart> list) {
        // 将list变成string
        StringBuffer sb = new StringBuffer();
        for (ShoppingCart cart : list) {
            sb.append(cart.getId());
            sb.append(",");
        }
        // Drops the trailing comma; the length check keeps deleteCharAt from getting index -1 on
        // an empty list, which would throw.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        mCollectModel.setCollectCommodity(sb.toString(), new ParsedCallback() {
            @Override
            public void onFailure(int errorCode, String responseString) {
                mView.collectFail(errorCode, responseString);
            }

            @Override
            public void onSuccess(Object data) {
                mView.collectSuccess();
            }
        });
    }

    public void deleteCart(ShoppingCart item) {
        mModel.deleteCart(item, new ParsedCallback<String>() {
            @Override
            public void onFailure(int errorCode, String responseString) {

            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
            }
        });
    }

    public void deleteCarts(List<ShoppingCart> carts) {
        mModel.deleteCarts(carts, new ParsedCallback<String>() {
            @Override
            public void onFailure(int errorCode, String responseString) {

            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
            }
        });
    }

    /**
     * A refresh runs only when more than 5000 ms have passed since the stored time, e.g. stored
     * 10000 and now 15001; the stored list is requested either way.
     */
    public void getAll() {
        long lastTime = SharepreferenceUtil.getLong("lastTime", "refresh_cart");
        if (System.currentTimeMillis() > (lastTime + 5000L)) {
            refresh();
        }
        mModel.getAllCart(new ParsedCallback<List<ShoppingCart>>() {
            @Override
            public void onFailure(int errorCode, String responseString) {

            }

            @Override
            public void onSuccess(List<ShoppingCart> data) {
                // The cast needs the model to return an ArrayList; any other List type throws
                // ClassCastException here.
                mView.getDataSuccess((ArrayList<ShoppingCart>) data);
            }
        });
    }

    public void refresh() {
        // The time is saved before the request is sent, so a failed refresh still counts for the
        // 5-second window in getAll.
        SharepreferenceUtil.putLong("lastTime", System.currentTimeMillis(), "refresh_cart");
        mModel.refreshCart(new ParsedCallback<List<ShoppingCart>>() {
            @Override
            public void onFailure(int errorCode, String responseString) {
                mView.refreshFail(errorCode, responseString);
            }

            @Override
            public void onSuccess(List<ShoppingCart> data) {
                mView.getDataSuccess((ArrayList<ShoppingCart>) data);
            }
        });
    }

    public void updateShoppingCart(ShoppingCart item) {
        mModel.updateCart(item, new ParsedCallback<String>() {
            @Override
            public void onFailure(int errorCode, String responseString) {

            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
            }
        });
    }

    public void updateShoppingCarts(List<ShoppingCart> items) {
        // Only onFailure is overridden, so success goes to ParsedCallback's own onSuccess.
        mModel.updateCarts(items, new ParsedCallback<String>() {
            @Override
            public void onFailure(int errorCode, String responseString) {

            }

        });
    }
}
