/*
 * Screen callbacks: AboutUS data on success, an error code and message on failure, and closing the
 * dialog.
 */
package com.drataren.xunhao.ui.account.interf;

import com.drataren.xunhao.model.entity.account.AboutUS;

public interface IAboutUsActivity {
    void dismissDialog();

    void getDataFailure(int errorCode, String msg);

    void getDataSuccess(AboutUS aboutUS);
}
