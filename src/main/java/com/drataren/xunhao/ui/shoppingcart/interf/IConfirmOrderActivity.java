/*
 * Callbacks a confirm-order screen implements to receive balance data, the new order id or an
 * order failure, each failure with a code and message.
 */
package com.drataren.xunhao.ui.shoppingcart.interf;

import com.drataren.xunhao.model.entity.shoppingcart.Balance;

/**
 * @Description: 确认订单界面
 */
@SuppressWarnings("all")
public interface IConfirmOrderActivity  {
    
    void getBalanceDataSuccess(Balance balance);
    
    void getBalanceDataFail(int code, String message);
    
    void orderDownSuccess(String orderId);
    
    void orderFailure(int code, String message);
    
    void commodityInfoWrong();

}
