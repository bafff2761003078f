/*
 * Carries a cart-related count as an int, returned by getNum.
 */
package com.drataren.xunhao.event;

/**
 * 购物车
 */

public class UpdateCartEvent {

    private int num;

    public UpdateCartEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
