/*
 * Callbacks for binding a phone: the inherited code-request results plus the bind outcome.
 */
package com.drataren.xunhao.ui.account.interf;

import com.drataren.xunhao.ui.baseview.IBaseGetCodeActivity;

public interface IBindPhoneActivity extends IBaseGetCodeActivity {
    void bindSuccess();

    void bindFail(int errorCode, String msg);
}
