/*
 * Callbacks for a forgot-password step: an input-check message, failure, success, or the unExist
 * case.
 */
package com.drataren.xunhao.ui.account.interf;

public interface IForgotPwd1Activity {
    void checkInput(String msg);

    void fail(int errorCode, String msg);

    void success();

    void unExist();
}
