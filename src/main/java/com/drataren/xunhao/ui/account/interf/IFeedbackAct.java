/*
 * Callbacks reporting a feedback submission as succeeded or failed with a code and message.
 */
package com.drataren.xunhao.ui.account.interf;

public interface IFeedbackAct {
    void onSubmitSuccess();

    void onSubmitFail(int errorCode, String msg);
}
