/*
 * Runs the welcome screen. It asks the model for startup data and stores it in InitDataHelper.
 * Separately, it schedules the jump to the home screen after a fixed delay. The two paths are
 * independent, so navigation does not wait for the data.
 */
package com.drataren.xunhao.presenter.application;

import android.os.Handler;

import com.drataren.xunhao.model.application.ApplicationModel;
import com.drataren.xunhao.model.application.InitDataHelper;
import com.drataren.xunhao.model.application.interf.IWelcomeModel;
import com.drataren.xunhao.model.entity.application.InitData;
import com.drataren.xunhao.ui.IWelcomeActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

public class WelcomeActivityPresenter{
    private static final long SHOW_TIME = 2000;
    private IWelcomeModel mModel;
    IWelcomeActivity mView;
    public WelcomeActivityPresenter(IWelcomeActivity mView) {
        this.mView = mView;
        this.mModel = new ApplicationModel();
    }

    /**
     * Must be called on a thread with a Looper, since the no-argument Handler binds to the calling
     * thread's Looper.
     */
    public void getInitData() {
        mModel.getInitData(new ParsedCallback<InitData>() {
            @Override
            public void onFailure(int code, String msg) {
                mView.getDataFailure(code, msg);
            }

            @Override
            public void onSuccess(InitData data) {
                InitDataHelper.setData(data);
            }
        });

        // go2Home fires 2000 ms after this call whether the request has succeeded, failed or is
        // still pending; a failure also calls getDataFailure.
        new Handler().postDelayed(new Runnable(){
            public void run () {
                mView.go2Home();
            }
        }, SHOW_TIME);
    }

}
