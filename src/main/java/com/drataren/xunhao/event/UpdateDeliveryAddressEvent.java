/*
 * Carries the Receiver picked as the delivery address on the order-submission page, set once at
 * construction and read through getReceiver.
 */
package com.drataren.xunhao.event;

import com.drataren.xunhao.model.entity.shoppingcart.Receiver;

/**
 * 提交订单页面，选择地址事件
 */

public class UpdateDeliveryAddressEvent {

    private Receiver receiver;

    public UpdateDeliveryAddressEvent(Receiver receiver) {
        this.receiver = receiver;
    }

    public Receiver getReceiver() {
        return receiver;
    }
}
