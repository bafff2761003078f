/*
 * Callbacks the main screen's presenter uses to deliver the cart count and an available app
 * update.
 */
package com.drataren.xunhao.ui;

import com.drataren.xunhao.model.entity.application.AppVersionInfo;

public interface IMainActivity {
    void getCartNumSuccess(String goodsCartNum);

    void showUpdateAppVersionDialog(AppVersionInfo appVersionInfo);
}
