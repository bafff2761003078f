package com.qiyukf.unicorn.api.msg.attachment;

import android.content.Context;

/**
 * Stand-in for the chat SDK's message attachment: its JSON form and the texts shown for it.
 */
public interface MsgAttachment {
    String toJson(boolean send);

    String getNotifyContent(Context context, String appName);

    String getSessionListContent(Context context);

    boolean countToUnread();
}
