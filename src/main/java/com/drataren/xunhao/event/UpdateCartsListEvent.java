/*
 * Holds no data; posting an instance asks subscribers to reload the cart list.
 */
package com.drataren.xunhao.event;

/**
 * 更新购物车列表
 */

public class UpdateCartsListEvent {
    public UpdateCartsListEvent() {
    }
}
