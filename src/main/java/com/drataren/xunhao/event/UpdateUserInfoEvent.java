/*
 * Holds no data; posting an instance signals that user information should refresh.
 */
package com.drataren.xunhao.event;

/**
 * 更新用户信息事件
 */

public class UpdateUserInfoEvent {
    public UpdateUserInfoEvent() {
    }
}
