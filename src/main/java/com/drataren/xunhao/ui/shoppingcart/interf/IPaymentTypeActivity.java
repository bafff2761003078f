package com.drataren.xunhao.ui.shoppingcart.interf;

import com.drataren.xunhao.model.entity.order.PayParameter;

/**
 * @Description: 支付方式界面
 */

public interface IPaymentTypeActivity {
 
    void completeSuccess();

    /**
     * WeChat pay takes a full PayParameter, while Alipay needs only its order string.
     */
    void doWXPay(PayParameter payParameter);
    
    void doAliPay(String orderInfo);

    void getPayInfoFail(int code, String message);

    void getPayStateFailure(int code, String message);
}
