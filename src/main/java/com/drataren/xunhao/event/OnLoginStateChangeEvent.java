/*
 * Carries a login state as a plain int, whose meaning is agreed between poster and subscriber.
 */
package com.drataren.xunhao.event;

/**
 * 登录状态改变事件
 */

public class OnLoginStateChangeEvent {
    private int state;

    public OnLoginStateChangeEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
