/*
 * Prepares and places an order from the confirm-order screen. getBalanceData sends the chosen
 * carts to the shopping-cart model to get a Balance, copies the user's select state and quantity
 * onto the carts the server sent back, then hands the balance to the view. orderDown submits the
 * final order through OrderModel and routes one error code to its own view callback. Both models
 * are set in the constructor, the balance one being the shared ShoppingCartModel instance.
 */
package com.drataren.xunhao.presenter.shoppingcart;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.model.entity.shoppingcart.Balance;
import com.drataren.xunhao.model.order.OrderModel;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.model.shoppingcart.interf.IBalanceModel;
import com.drataren.xunhao.ui.shoppingcart.interf.IConfirmOrderActivity;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivityPresenter {

    IConfirmOrderActivity mView;
    private IBalanceModel mModel;
    private OrderModel mOrderModel;

    public ConfirmOrderActivityPresenter(IConfirmOrderActivity view) {
        mView = view;
        mModel = ShoppingCartModel.getInstance();
        mOrderModel = new OrderModel();
    }

    /**
     * Copies the select state and quantity from each cart in before onto the cart with the same id
     * in later, changing later in place. continue outer stops at the first match. Carts with no
     * match are gathered into moreCarts.
     */
    final void comparedCarts(List<ShoppingCart> before, List<ShoppingCart> later) {
        List<ShoppingCart> moreCarts = new ArrayList<>();
        outer:
        for (ShoppingCart cart : before) {
            for (ShoppingCart afterCart : later) {
                if (cart.getId() == afterCart.getId()) {
                    //把选中状态赋值
                    afterCart.setSelect(cart.getSelect());
                    //把数量赋值
                    afterCart.setNum(cart.getNum());
                    continue outer;
                }
            }
            moreCarts.add(cart);
        }

    }


    public void getBalanceData(final List<ShoppingCart> carts, int receivingMode, int payMode, String addressId) {
        // Each cart becomes one JSON object with an "id" and a "nums" property, and the serialised
        // array string is what the model sends; for example, two carts give an array of two such
        // objects, in cart order.
        JsonArray array = new JsonArray();
        for (ShoppingCart cart : carts) {
            JsonObject object = new JsonObject();
            object.addProperty("id", cart.getId());
            object.addProperty("nums", cart.getNum());
            array.add(object);
        }
        mModel.getBalance(array.toString(), receivingMode, payMode, addressId, new ParsedCallback<Balance>() {
            @Override
            public void onFailure(int code, String desc) {
                mView.getBalanceDataFail(code, desc);
            }

            @Override
            public void onSuccess(final Balance balance) {
                super.onSuccess(balance);
                // This runs before the view is told, so the commodity list inside the balance
                // already carries the user's selection and quantities when the view reads it.
                comparedCarts(carts, balance.getCommodityData());
                mView.getBalanceDataSuccess(balance);
            }
        });
    }


    public void orderDown(String sid, int receivingMode, String receiver, String aid, String phone, String allAddress, List<ShoppingCart> carts,
                          String countPrice, int payMode, int invoiceType, String invoiceContent) {
        mOrderModel.downOrder(sid, receivingMode, receiver, aid, phone, allAddress, carts, countPrice, payMode, invoiceType, invoiceContent, new ParsedCallback<String>() {
            @Override
            public void onFailure(int code, String desc) {
                // This one code, which marks commodities that no longer match the server, goes to
                // commodityInfoWrong; every other failure goes to orderFailure with its code and
                // description.
                if (code == ToastUtil.ErrorMessageProvider.THE_CURRENT_COMMODITY_INFORMATION_AND_THE_SERVER_DOES_NOT_MATCH){
                    mView.commodityInfoWrong();
                }else{
                    mView.orderFailure(code, desc);
                }

            }

            @Override
            public void onSuccess(String orderId) {
                super.onSuccess(orderId);
                mView.orderDownSuccess(orderId);
            }
        });
    }

}
