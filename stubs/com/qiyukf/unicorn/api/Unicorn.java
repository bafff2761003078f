package com.qiyukf.unicorn.api;

import android.content.Context;
import android.view.ViewGroup;

import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat SDK's entry point. No service is reached: the chat keeps the lines the
 * user sends, per user, until clearCache or a change of user. No agent writes, so the unread count
 * is always 0 and the stored listeners are never called.
 */
public final class Unicorn {
    private static YSFOptions options;
    private static YSFUserInfo user;
    private static final ArrayList<String> lines = new ArrayList<>();
    private static final List<UnreadCountChangeListener> listeners = new ArrayList<>();

    public static void init(Context context, String appKey, YSFOptions ysfOptions) {
        options = ysfOptions;
    }

    public static void setUserInfo(YSFUserInfo userInfo) {
        String oldId = user == null ? null : user.userId;
        String newId = userInfo == null ? null : userInfo.userId;
        if (oldId == null ? newId != null : !oldId.equals(newId)) {
            lines.clear();
        }
        user = userInfo;
    }

    public static void clearCache() {
        lines.clear();
    }

    public static int getUnreadCount() {
        return 0;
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
