package com.qiyukf.unicorn.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat SDK's entry point. No service is reached: the chat keeps the lines the
 * user sends, per user, until clearCache or a change of user. agentWrites stands for the agent's
 * side: its lines count as unread while the chat is not open, and the chat screen reads them when
 * it is shown. The listeners hear every change of the count, on the main thread.
 */
public final class Unicorn {
    private static YSFOptions options;
    private static YSFUserInfo user;
    private static final ArrayList<String> lines = new ArrayList<>();
    private static final List<UnreadCountChangeListener> listeners = new ArrayList<>();
    private static int unread;
    private static BaseAdapter openChat;

    public static void init(Context context, String appKey, YSFOptions ysfOptions) {
        options = ysfOptions;
        openChat = null; // a starting app shows no chat
    }

    public static void setUserInfo(YSFUserInfo userInfo) {
        String oldId = user == null ? null : user.userId;
        String newId = userInfo == null ? null : userInfo.userId;
        if (oldId == null ? newId != null : !oldId.equals(newId)) {
            lines.clear();
            setUnread(0);
        }
        user = userInfo;
    }

    public static void clearCache() {
        lines.clear();
        setUnread(0);
    }

    public static int getUnreadCount() {
        return unread;
    }

    /** A line from the agent, from any thread: shown at once in an open chat, else one more unread. */
    public static void agentWrites(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                lines.add("客服：" + text);
                if (openChat != null) {
                    openChat.notifyDataSetChanged();
                } else {
                    setUnread(unread + 1);
                }
            }
        });
    }

    /**
     * Called by the chat screen with its list when it is shown, which reads every line, and with
     * null when it goes.
     */
    public static void chatShown(BaseAdapter chat) {
        openChat = chat;
        if (chat != null) {
            setUnread(0);
        }
    }

    private static void setUnread(int count) {
        unread = count;
        for (UnreadCountChangeListener listener : new ArrayList<>(listeners)) {
            listener.onUnreadCountChange(count);
        }
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean register) {
        listeners.remove(listener);
        if (register) {
            listeners.add(listener);
        }
    }

    public static ServiceMessageFragment newServiceFragment(String title, ConsultSource source, ViewGroup leftView) {
        return new ServiceMessageFragment().bind(title, source, leftView, options, lines);
    }
}
