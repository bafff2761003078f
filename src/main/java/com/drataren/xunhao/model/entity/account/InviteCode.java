/*
 * Bean for the user's invitation data: explanation text, the code itself and the URL of its QR
 * code image, each a String with a getter and a setter.
 */
package com.drataren.xunhao.model.entity.account;

/**
 * 我的邀请码信息
 */

public class InviteCode {
    /**
     * 邀请码说明
     */
    private String tips;
    /**
     * 我的邀请码
     */
    private String inviteCode;
    /**
     * 我的邀请码二维码
     */
    private String qrCodeUrl;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getTips() {
        return tips;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        // No field is checked or trimmed, so an absent value simply prints as null.
        return "InviteCode{" +
                "tips='" + tips + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", qrCodeUrl='" + qrCodeUrl + '\'' +
                '}';
    }
}
