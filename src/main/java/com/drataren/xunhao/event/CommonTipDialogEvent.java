/*
 * Carries which button of the general tip dialog was pressed, RIGHT (1) or LEFT (0); the class is
 * marked deprecated.
 */
package com.drataren.xunhao.event;

/**
 * 通用对话框 event
 */

@Deprecated
public class CommonTipDialogEvent {

    public static final int RIGHT = 1;
    public static final int LEFT = 0;

    private int event;

    public CommonTipDialogEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
