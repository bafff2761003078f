/*
 * Callbacks for loading an invitation code with a web URL and description, wrapped by dialog show
 * and dismiss.
 */
package com.drataren.xunhao.ui.account.interf;

public interface IMyInvitationCodeActivity {

    void showDialog();

    void dismissDialog();

    void onFetchDataSuccess(String invitationCode, String webUrl, String webDesc);

    void onFetchDataFailed(int errorCode, String msg);
}
