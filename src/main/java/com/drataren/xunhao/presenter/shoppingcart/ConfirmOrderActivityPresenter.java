package com.drataren.xunhao.presenter.shoppingcart;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.model.entity.shoppingcart.Balance;
import com.drataren.xunhao.model.order.OrderModel;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.model.shoppingcart.interf.IBalanceModel;
import com.drataren.xunhao.ui.shoppingcart.interf.IConfirmOrderActivity;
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
     * in later, changing later in place. continue outter stops at the first match. Carts with no
     * match are gathered into moreCarts.
     */
    final void comparedCarts(List<ShoppingCart> before, List<ShoppingCart> later) {
        List<ShoppingCart> moreCarts = new ArrayList<>();
        outter:
        for (ShoppingCart cart : before) {
            for (ShoppingCart afterCart : later) {
                if (cart.getId() == afterCart.getId()) {
                    //把选中状态赋值
                    afterCart.setSelect(cart.getSelect());
                    //把数量赋值
                    afterCart.setNum(cart.getNum());
                    continue outter;
                }
            }
            moreCarts.add(cart);
        }

    }


    public void getBalanceData(final List<ShoppingCart> carts, int userId, int ruId, String type) {
        JsonArray array = new JsonArray();
        // The request body is a JSON array such as [{"id":12,"nums":3}], one entry per cart. An
        // empty carts list sends [].
        for (ShoppingCart cart : carts) {
            JsonObject object = new JsonObject();
            object.addProperty("id", cart.getId());
            object.addProperty("nums", cart.getNum());
            array.add(object);
        }
        mModel.getBalance(array.toString(), userId, ruId, type, new ParsedCallback<Balance>() {
            @Override
            public void onFailure(int code, String desc) {
                mView.getBalanceDataFail(code, desc);
            }

            @Override
            public void onSuccess(final Balance o) {
                super.onSuccess(o);
                // This runs before the view is notified, so getBalanceDataSuccess sees the
                // server's commodity list carrying the user's selection and quantities.
                comparedCarts(carts, o.getCommodityData());
                mView.getBalanceDataSuccess(o);
            }
        });
    }


    public void orderDown(String orderNo, int userId, String format, String outTradeId, String payId, String receiverId, List<ShoppingCart> goods,
                          String type, int payType, int sccId, String remark) {
        mOrderModel.downOrder(orderNo, userId, format, outTradeId, payId, receiverId, goods, type, payType, sccId, remark, new ParsedCallback<String>() {
            @Override
            public void onFailure(int code, String desc) {
                // Code 40042 goes to commodityInfoWrong. Every other code goes to orderFailure
                // with its desc.
                if (code == 40042){
                    mView.commodityInfoWrong();
                }else{
                    mView.orderFailure(code, desc);
                }

            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                mView.orderDowmSuccess(s);
            }
        });
    }

}
