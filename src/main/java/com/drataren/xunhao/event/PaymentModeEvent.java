/*
 * Carries the chosen payment method as an int code, set once and read through getPaymentMode.
 */
package com.drataren.xunhao.event;

/**
 * 付款方式
 */

public class PaymentModeEvent {

    private int paymentMode;

    public PaymentModeEvent(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public int getPaymentMode() {
        return paymentMode;
    }
}
