package com.drataren.xunhao.util;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.drataren.xunhao.event.CommonTipDialogEvent;
import com.drataren.xunhao.ui.widget.CommonTipDialog;
import com.squareup.otto.Subscribe;

/**
 * Tip dialogs on CommonTipDialog. The dialog posts a CommonTipDialogEvent; the one pending
 * callback receives it and is then dropped. The context must be a FragmentActivity.
 */
public class DialogUtils {
    /**
     * Waits for the answer of the dialog shown last. A dialog closed with back posts nothing, so
     * its relay is replaced by the next one.
     */
    private static Object sPendingRelay;

    public static void showCommonTipDialog(Context context, int resId, DialogCallback callback) {
        showCommonTipDialog(context, context.getString(resId), callback);
    }

    public static void showCommonTipDialog(Context context, String msg, final DialogCallback callback) {
        show(context, msg, new Object() {
            @Subscribe
            public void onDialogEvent(CommonTipDialogEvent event) {
                release(this);
                if (event.getEvent() == CommonTipDialogEvent.RIGHT) {
                    callback.onRightButton();
                } else {
                    callback.onLeftButton();
                }
            }
        });
    }

    /**
     * Only the sure button calls back; cancel just closes the dialog.
     */
    public static void showSignTipDialog(Context context, String msg, final SignBtnDialogCallback callback) {
        show(context, msg, new Object() {
            @Subscribe
            public void onDialogEvent(CommonTipDialogEvent event) {
                release(this);
                if (event.getEvent() == CommonTipDialogEvent.RIGHT) {
                    callback.onConfirm();
                }
            }
        });
    }

    private static void show(Context context, String msg, Object relay) {
        if (sPendingRelay != null) {
            release(sPendingRelay);
        }
        sPendingRelay = relay;
        BusProvider.getBus().register(relay);
        CommonTipDialog.startFragment(((FragmentActivity) context).getSupportFragmentManager(), msg);
    }

    private static void release(Object relay) {
        BusProvider.getBus().unregister(relay);
        if (sPendingRelay == relay) {
            sPendingRelay = null;
        }
    }

    public interface DialogCallback {
        void onLeftButton();

        void onRightButton();
    }

    public interface SignBtnDialogCallback {
        void onConfirm();
    }
}
