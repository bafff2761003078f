/*
 * Carries whether the user is now logged in (true) or has logged out (false).
 */
package com.drataren.xunhao.event;

/**
 * 登录状态发生变化
 * 退出登录，登录
 */

public class UpdateLoginStateEvent {
    private boolean isLogin;

    public UpdateLoginStateEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean getIsLogin(){
        return isLogin;
    }

}
