package com.qiyukf.unicorn.api;

/**
 * Stand-in for the chat SDK's unread-count listener.
 */
public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
