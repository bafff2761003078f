/*
 * Callbacks for a screen that loads and saves BankInfo. Dialog show and dismiss wrap each request,
 * fetch and save each report success or a code-and-message failure, and two calls show status
 * prompts.
 */
package com.drataren.xunhao.ui.account.interf;

import com.drataren.xunhao.model.entity.account.BankInfo;

public interface IBankInfoActivity {
    void showDialog();

    void dismissDialog();

    void onFetchBankInfoSuccess(BankInfo data);

    void onFetchBankInfoFailed(int errorCode, String msg);

    void onSaveSuccess();

    void onSaveFailed(int errorCode, String msg);

    void showCompleteFillingBankInfo();

    void showFetchingBankInfo();
}
