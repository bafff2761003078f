/*
 * Carries a changed email address, set at construction and read through getEmail.
 */
package com.drataren.xunhao.event;

/**
 * 修改邮箱
 */

public class UpdateEmailEvent {

    private String email;

    public UpdateEmailEvent(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
