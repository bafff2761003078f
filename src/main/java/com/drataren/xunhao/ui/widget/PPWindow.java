package com.drataren.xunhao.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * Base of the bottom popups: full width, as high as its content, focusable, and dismissed by a
 * touch outside. The subclass's @Bind fields are bound from the content view here.
 */
public class PPWindow extends PopupWindow {

    public PPWindow(Activity activity, View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background is what lets the outside-touch setting take effect.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        ButterKnife.bind(this, contentView);
    }
}
