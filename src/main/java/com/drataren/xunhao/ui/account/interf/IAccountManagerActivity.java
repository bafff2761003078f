/*
 * Callbacks for avatar and birthday edits. Each edit reports success with its new value or failure
 * with a code and message; one more call opens the avatar picker.
 */
package com.drataren.xunhao.ui.account.interf;

public interface IAccountManagerActivity {
    void showAvatarSelectionPanel();

    void modifyAvatarSuccess(String localPath);

    void modifyAvatarFailed(int errorCode, String msg);

    void modifyBirthdaySuccess(long time);

    void modifyBirthdayFailed(int errorCode, String msg);
}
