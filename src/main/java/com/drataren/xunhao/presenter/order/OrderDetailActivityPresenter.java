/*
 * Connects the order detail screen to OrderModel: each remote action sends the session id from
 * UserHelp and forwards the outcome to the matching view success or failure method. A successful
 * state change also posts UpdateUserInfoEvent on the shared bus before notifying the view, so bus
 * subscribers can refresh user info. buyAgain makes no request and only fills the local cart.
 */
package com.drataren.xunhao.presenter.order;

import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.order.OrderDetail;
import com.drataren.xunhao.model.order.OrderModel;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.event.UpdateUserInfoEvent;
import com.drataren.xunhao.ui.order.interf.IOrderDetailActivity;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.List;

public class OrderDetailActivityPresenter {

    IOrderDetailActivity mView;
    private OrderModel mModel;

    public OrderDetailActivityPresenter(IOrderDetailActivity view) {
        mView = view;
        mModel = new OrderModel();
    }

    public void getOrderDetail(String oid) {
        mModel.getOrderDetail(UserHelp.getSid(), oid, new ParsedCallback<OrderDetail>() {
            @Override
            public void onFailure(int status, String msg) {
                mView.getOrderDetailFailure(status, msg);
            }

            @Override
            public void onSuccess(OrderDetail orderDetail) {
                super.onSuccess(orderDetail);
                mView.getOrderDetailSuccess(orderDetail);
            }
        });
    }

    /**
     * oid and state are final so the callback can hand them back, and the view can update the
     * order without reloading it.
     */
    public void updateOrderState(final String oid, final int state) {
        mModel.updateOrderState(UserHelp.getSid(), oid, state, new ParsedCallback<Object>() {
            @Override
            public void onFailure(int status, String msg) {
                mView.updateOrderStateFailure(status, msg);
            }

            @Override
            public void onSuccess(Object object) {
                // The bus event is posted before the view callback, so subscribers are notified
                // even if the view then closes.
                BusProvider.getBus().post(new UpdateUserInfoEvent());
                mView.updateOrderStateSuccess(oid, state);
            }
        });
    }

    public void deleteOrder(final String oid) {
        mModel.deleteOrder(UserHelp.getSid(), oid, new ParsedCallback<Object>() {
            @Override
            public void onFailure(int status, String msg) {
                mView.deleteOrderFailure(status, msg);
            }

            @Override
            public void onSuccess(Object object) {
                mView.deleteOrderSuccess(oid);
            }
        });
    }

    /**
     * Each commodity is added to the ShoppingCartModel singleton with its ordered quantity from
     * getNum; an empty list adds nothing.
     */
    public void buyAgain(List<Commodity> commodityList) {
        ShoppingCartModel shoppingCartModel = ShoppingCartModel.getInstance();
        for (Commodity commodity : commodityList) {
            shoppingCartModel.addToCart(commodity, commodity.getNum());
        }
    }
}
