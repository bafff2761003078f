/*
 * Callbacks reporting whether a password change succeeded or failed with a code and message.
 */
package com.drataren.xunhao.ui.account.interf;

public interface IChangePwdActivity {
    void changePwdSuccess();

    void changePwdFail(int errorCode, String msg);
}
