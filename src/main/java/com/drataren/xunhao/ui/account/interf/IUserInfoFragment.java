/*
 * Callbacks for a user-info fragment: fill the view from a User, show the logged-out state, or
 * report a code and message.
 */
package com.drataren.xunhao.ui.account.interf;

import com.drataren.xunhao.model.entity.account.User;

public interface IUserInfoFragment {
    void setView(User user);

    void unLogin();

    void getDataFail(int errorCode, String msg);
}
