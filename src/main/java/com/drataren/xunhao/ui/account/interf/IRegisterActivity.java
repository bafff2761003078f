/*
 * Callbacks for registration: the inherited code-request results, then the new User on success or
 * a code and message on failure.
 */
package com.drataren.xunhao.ui.account.interf;

import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.ui.baseview.IBaseGetCodeActivity;

public interface IRegisterActivity extends IBaseGetCodeActivity {
    void registerSuccess(User user);

    void registerFail(int errorCode, String msg);
}
