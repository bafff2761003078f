/*
 * Callbacks for the startup screen: report a load failure or go home.
 */
package com.drataren.xunhao.ui;

public interface IWelcomeActivity {
    void getDataFailure(int errorCode, String responseString);

    void go2Home();
}
