/*
 * Holds an OrderModel and an IOrderOptionInterf view given by the caller, instead of creating its
 * own model, and defines no operations.
 */
package com.drataren.xunhao.presenter.order;

import com.drataren.xunhao.model.order.OrderModel;
import com.drataren.xunhao.ui.order.interf.IOrderOptionInterf;

public class OrderOptionPresenter {
    private OrderModel mModel;
    private IOrderOptionInterf mView;

    public OrderOptionPresenter(OrderModel model, IOrderOptionInterf paymentView) {
        mModel = model;
        mView = paymentView;
    }


}
