/*
 * Edit text that draws with anti-aliasing and bitmap filtering forced on.
 */
package com.drataren.xunhao.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.EditText;

public class XHEditText extends EditText {

    public XHEditText(Context context) {
        super(context);
    }

    public XHEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XHEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clears no paint flags and sets both flags on each paint used on this canvas; installed
        // before super.onDraw so the text and any drawables are drawn with it.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        super.onDraw(canvas);
    }
}
