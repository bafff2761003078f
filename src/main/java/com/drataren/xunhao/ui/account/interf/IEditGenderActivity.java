/*
 * Callbacks for a gender edit: the gender as an int on success, or a failure code and message.
 */
package com.drataren.xunhao.ui.account.interf;

public interface IEditGenderActivity {
    void onSuccess(int gender);

    void onFail(int errorCode, String msg);
}
