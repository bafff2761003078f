package com.drataren.xunhao.model.entity.account;

/**
 * Holds a contact telephone number and a QQ account, both as text, through getters only.
 */
public class AboutUS {

    private String tel;
    private String qq;

    public AboutUS() {
    }

    public String getTel() {
        return tel;
    }

    public String getQq() {
        return qq;
    }
}
