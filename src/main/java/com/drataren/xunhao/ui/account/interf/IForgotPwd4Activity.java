/*
 * Callbacks reporting a password reset as succeeded or failed with a code and message.
 */
package com.drataren.xunhao.ui.account.interf;

public interface IForgotPwd4Activity {
    void resetPwdSuccess();

    void resetPwdFail(int errorCode, String msg);
}
