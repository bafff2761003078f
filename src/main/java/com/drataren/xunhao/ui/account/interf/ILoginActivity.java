/*
 * Callbacks reporting a login as the resulting User or a failure code and message.
 */
package com.drataren.xunhao.ui.account.interf;

import com.drataren.xunhao.model.entity.account.User;

public interface ILoginActivity {
    void loginSuccess(User user);

    void loginFail(int errorCode, String msg);
}
