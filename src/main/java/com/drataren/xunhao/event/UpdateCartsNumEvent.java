/*
 * Carries a cart count as a String rather than an int, returned unchanged by getNum.
 */
package com.drataren.xunhao.event;

/**
 * 更新购物车数据事件
 */

public class UpdateCartsNumEvent {

    private String num;

    public UpdateCartsNumEvent(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }
}
