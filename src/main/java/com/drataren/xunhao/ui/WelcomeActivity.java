/*
 * Startup screen shown full screen. If launched with the customer service notification extra, it
 * opens the customer services screen and closes at once. Otherwise it shows its layout and asks
 * the presenter for startup data, which ends in go2Home or getDataFailure.
 */
package com.drataren.xunhao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.presenter.application.WelcomeActivityPresenter;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.commodity.CustomerServicesActivity;
import com.drataren.xunhao.util.ToastUtil;

public class WelcomeActivity extends BaseActivity implements IWelcomeActivity {


    @Override
    public void getDataFailure(int errorCode, String responseString) {
        // On failure the user only sees a short message for the error code and stays on this
        // screen.
        ToastUtil.showErrorShort(errorCode);
    }

    @Override
    public void go2Home() {
        MainActivity.startActivityFromLogin(this);
        // Finishing removes this screen from the back stack, so back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // do not display welcome ui for launching app from click notification bar
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            CustomerServicesActivity.startActivity(this);
            //清空intent数据,避免反复启动问题
            setIntent(new Intent());
            finish();
        } else {
            setContentView(R.layout.activity_welcome);
            WelcomeActivityPresenter presenter = new WelcomeActivityPresenter(this);
            presenter.getInitData();
        }

    }

}
