/*
 * Creates a new BadgeView tied to the given activity on each call.
 */
package com.drataren.xunhao.util;

import android.app.Activity;

import com.drataren.xunhao.ui.widget.BadgeView;

/**
 * 角标
 */
public class BadgeViewUtil {

    public static BadgeView getBadgeView(Activity activity) {
        return new BadgeView(activity);
    }
}
