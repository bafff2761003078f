/*
 * Carries the user's choice from the cancel-payment dialog: SURE (1) or CANCEL (0), read back
 * through getEvent.
 */
package com.drataren.xunhao.event;

/**
 * 取消支付对话框事件
 */

public class CancelPayDialogEvent {

    public static final int SURE = 1;
    public static final int CANCEL = 0;

    private int event;

    public CancelPayDialogEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
