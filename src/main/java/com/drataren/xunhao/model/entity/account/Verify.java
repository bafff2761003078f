/*
 * Holds a keycode and an sid as plain strings, both null until set; the no-argument constructor
 * does nothing else.
 */
package com.drataren.xunhao.model.entity.account;

/**
 * 校验的验证等信息
 */

public class Verify {
    /**
     * 唯一校验码
     */
    private String keycode;
    private String sid;

    public Verify() {
    }

    public String getKeycode() {
        return keycode;
    }

    public String getSid() {
        return sid;
    }
    public void setKeycode(String keycode) {
        this.keycode = keycode;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
