/*
 * Holds no data; posting an instance is itself the payment-success signal.
 */
package com.drataren.xunhao.event;

public class PaySuccessEvent {

    public PaySuccessEvent() {

    }

}
