/*
 * Base activity for the app's screens. onCreate records the instance as MyApplication's current
 * activity and stores itself in the context fields. onCreate and onDestroy register and unregister
 * with the bus when isGetOnBus returns true. It also holds at most one blocking ProgressDialog,
 * opened by either showProgressDialog overload and cleared by dismissProgressDialog, which
 * onDestroy also calls.
 */
package com.drataren.xunhao.ui.baseview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.util.BusProvider;

public class BaseActivity extends FragmentActivity {
    /**
     * The open progress dialog, or null when none is shown; both show methods and
     * dismissProgressDialog keep this rule.
     */
    private ProgressDialog mProgressDlg;

    /**
     * Both set to this in onCreate and null before then.
     */
    Context mContext;
    Activity mActivity;

    /**
     * Turns false as soon as the activity is finishing, before onDestroy runs.
     */
    protected boolean isActivityExist(){
        return !isFinishing();
    }

    /**
     * Ready-made click listener that finishes this activity whichever view it is set on.
     */
    protected View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Subclasses override this to join the bus. It must return the same value in onCreate and
     * onDestroy, or the register and unregister calls will not pair up.
     */
    protected boolean isGetOnBus() {
        return false;
    }

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Returns the context held by MyApplication instead of the platform's own, for this class and
     * all subclasses.
     */
    @Override
    public Context getApplicationContext() {
        return MyApplication.getAppContext();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set again on each create, so the most recently created activity becomes current.
        MyApplication.setCurrentActivity(this);

        mContext = this;

        mActivity = this;

        if (isGetOnBus()) {
            BusProvider.getBus().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open dialog so it is not left on a destroyed window.
        dismissProgressDialog();
        if (isGetOnBus()) {
            BusProvider.getBus().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Does nothing while a dialog is open, so a second call keeps the first message. The dialog
     * has no title, and indeterminate is false.
     */
    public void showProgressDialog(String msg) {
        if (null == mProgressDlg) {
            mProgressDlg = ProgressDialog.show(BaseActivity.this, null, msg, false);
        }
    }

    /**
     * Same as the String overload, with the message read from a string resource id.
     */
    public void showProgressDialog(int id) {
        if (null == mProgressDlg) {
            mProgressDlg = ProgressDialog.show(BaseActivity.this, null, getString(id), false);
        }
    }

    /**
     * Does nothing when no dialog is open. Resetting to null lets the next show call create a new
     * dialog.
     */
    public void dismissProgressDialog() {
        if (null != mProgressDlg) {
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }
    }
}
