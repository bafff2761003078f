/*
 * Callbacks for a forgot-password step that adds a verify outcome to the inherited code-request
 * results: a message and token on success, or a code and message on failure.
 */
package com.drataren.xunhao.ui.account.interf;

import com.drataren.xunhao.ui.baseview.IBaseGetCodeActivity;

public interface IForgotPwd3Activity extends IBaseGetCodeActivity {
    void verifySuccess(String msg, String token);

    void verifyFail(int errorCode, String msg);
}
