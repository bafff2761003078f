/*
 * Text view styled as a small rounded red badge that can be placed over another view. The
 * constructor sets padding, text size, colours and right-top gravity for a FrameLayout parent,
 * then sets a count of 0, so a new badge starts hidden. Every text change passes through the
 * setText override, which sets visibility, so setBadgeCount and a plain setText behave the same.
 * setTargetView moves the badge onto a target and wraps the target in a FrameLayout when its
 * parent is not one.
 */
package com.drataren.xunhao.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red count badge drawn over the top right corner of a target view. It hides itself when its
 * text is empty or "0".
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        // Pixels per dp, truncated, e.g. density 3.0 gives 3 and density 1.5 gives 1. Padding is 5
        // by 1 of these, and the corner radius is 9.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        setPadding(5 * dp, dp, 5 * dp, dp);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(9 * dp);
        background.setColor(Color.parseColor("#d3321b"));
        setBackgroundDrawable(background);
        setBadgeCount(0);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Hides for null, empty or exactly "0" text. "00" or a negative count stays visible.
        setVisibility(TextUtils.isEmpty(text) || "0".equals(text.toString()) ? GONE : VISIBLE);
        super.setText(text, type);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    /**
     * Puts this badge over the target: into the target's FrameLayout parent, or into a new
     * FrameLayout that takes the target's place and layout params.
     */
    public void setTargetView(View target) {
        // Detaches first, so the badge never sits in two parents when it moves to another target.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null target, or one whose parent is not a ViewGroup, leaves the badge detached.
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // Keeps the target's slot and layout params, so the wrapper takes its place in the layout.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, params);
        // The target fills the wrapper, and the badge is added last so it draws on top.
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
    }
}
