/*
 * Holds no data; posting an instance asks subscribers to refresh the order list.
 */
package com.drataren.xunhao.event;

/**
 * 更新订单列表
 */

public class UpdateOrderListEvent {
    public UpdateOrderListEvent() {
    }
}
