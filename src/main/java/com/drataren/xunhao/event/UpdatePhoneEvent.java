/*
 * Carries an updated phone number string, set at construction and read through getPhone.
 */
package com.drataren.xunhao.event;

/**
 * 更新电话事件
 */

public class UpdatePhoneEvent {

    private String phone;

    public UpdatePhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
