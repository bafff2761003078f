/*
 * Holds no data; posting an instance signals that data should reload after a login change.
 */
package com.drataren.xunhao.event;

/**
 * 登录状态更改后更新数据事件
 */

public class UpdateDataLoginChangeEvent {
    public void UpdateDataLoginChangeEvent() {

    }
}
