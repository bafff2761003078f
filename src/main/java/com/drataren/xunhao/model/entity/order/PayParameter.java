/*
 * Read-only payment parameters returned for an order, with no setters. Every field, timeStamp
 * included, is kept as text, and getters return the values exactly as received.
 */
package com.drataren.xunhao.model.entity.order;

/**
 * orderInfo is Alipay's order string; the other fields fill WeChat's PayReq.
 */
public class PayParameter {

    private String orderInfo;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
