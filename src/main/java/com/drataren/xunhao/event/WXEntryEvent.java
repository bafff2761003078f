package com.drataren.xunhao.event;

/**
 * WeChat user info got after an auth, for the third-party login.
 */
public class WXEntryEvent {

    private String openid;
    private String nickName;
    private String headImg;

    public WXEntryEvent(String openid, String nickName, String headImg) {
        this.openid = openid;
        this.nickName = nickName;
        this.headImg = headImg;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }
}
