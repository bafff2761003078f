/*
 * Callbacks for a verification-code request: an sid on success, or an error code and message on
 * failure.
 */
package com.drataren.xunhao.ui.baseview;

public interface IBaseGetCodeActivity {
    void getCodesSuccess(String sid);

    void getCodesFail(int errorCode, String msg);
}
