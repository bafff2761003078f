/*
 * Backs the paged order list screen: getOrderList requests one page filtered by order status and
 * tells the view whether to replace or append rows, while delete and state-change requests send
 * the session id from UserHelp and echo the order id back on success. A successful state change
 * posts UpdateUserInfoEvent on the shared bus before the view hears of it. buyAgain refills the
 * local cart from an order's commodities.
 */
package com.drataren.xunhao.presenter.order;

import com.drataren.xunhao.event.UpdateUserInfoEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.model.entity.order.Order;
import com.drataren.xunhao.model.order.OrderModel;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.ui.order.interf.IOrderListActivity;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.List;

public class OrderListActivityPresenter {

    IOrderListActivity mView;
    private OrderModel mModel;

    public OrderListActivityPresenter(IOrderListActivity view) {
        mView = view;
        mModel = new OrderModel();
    }

    /**
     * Page 1 replaces the shown list through setOrderListSuccess; any other page, such as 3, is
     * appended through addOrderListSuccess. Both pass isLastPage so the view knows when to stop
     * loading more.
     */
    public void getOrderList(final int page, int orderStatus) {
        mModel.getOrderList(orderStatus, page, new ParsedCallback<PagingList<Order>>() {
            @Override
            public void onFailure(int status, String msg) {
                mView.getDataFailure(status, msg);
            }

            @Override
            public void onSuccess(PagingList<Order> orderPagingList) {
                super.onSuccess(orderPagingList);
                if (page == 1) {
                    mView.setOrderListSuccess(orderPagingList.isLastPage(), orderPagingList.getList());
                } else {
                    mView.addOrderListSuccess(orderPagingList.isLastPage(), orderPagingList.getList());
                }
            }
        });
    }

    /**
     * The view receives the same oid it asked to delete, so it can drop that row without a reload.
     */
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

    public void updateOrderState(final String oid, final int state) {
        mModel.updateOrderState(UserHelp.getSid(), oid, state, new ParsedCallback<Object>() {
            @Override
            public void onFailure(int status, String msg) {
                mView.updateOrderStateFailure(status, msg);
            }

            @Override
            public void onSuccess(Object object) {
                // Posting on the bus lets subscribers refresh user info after an order's state
                // changes.
                BusProvider.getBus().post(new UpdateUserInfoEvent());
                mView.updateOrderStateSuccess(oid, state);
            }
        });
    }

    /**
     * Each commodity is added with its own ordered count; nothing is sent to the server here.
     */
    public void buyAgain(List<Commodity> commodityList) {
        ShoppingCartModel shoppingCartModel = ShoppingCartModel.getInstance();
        for (Commodity commodity : commodityList) {
            shoppingCartModel.addToCart(commodity, commodity.getNum());
        }
    }
}
