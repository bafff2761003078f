/*
 * Fragment counterpart of BaseActivity. onCreate stores the host context and registers with the
 * bus when isGetOnBus is true, and onDestroy closes any progress dialog and unregisters under the
 * same flag. At most one ProgressDialog is open at a time, shown and cleared through the show and
 * dismiss methods.
 */
package com.drataren.xunhao.ui.baseview;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.util.BusProvider;

public class BaseFragment extends Fragment {

    /**
     * Captured in onCreate from getContext(). It is public, so other classes can read it directly.
     */
    public Context mContext;
    private ProgressDialog mProgressDlg;

    /**
     * Override this to join the bus; it must return the same value in onCreate and onDestroy.
     */
    protected boolean isGetOnBus() {
        return false;
    }

    /**
     * Fragment has no getApplicationContext of its own; this returns the shared context from
     * MyApplication.
     */
    public Context getApplicationContext() {
        return MyApplication.getAppContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        if (isGetOnBus()) {
            BusProvider.getBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        if (isGetOnBus()) {
            BusProvider.getBus().unregister(this);
        }
    }

    /**
     * Ignored while a dialog is open. The dialog is built on the context the fragment is attached
     * to at the time of the call.
     */
    protected void showProgressDialog(String msg) {
        if (null == mProgressDlg) {
            mProgressDlg = ProgressDialog.show(getContext(), null, msg, false);
        }
    }

    protected void showProgressDialog(int id) {
        if (null == mProgressDlg) {
            mProgressDlg = ProgressDialog.show(getContext(), null, getString(id), false);
        }
    }

    /**
     * Does nothing when no dialog is open. Setting null lets the next show call create a new
     * dialog.
     */
    public void dismissProgressDialog() {
        if (null != mProgressDlg) {
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }
    }
}
