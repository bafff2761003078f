package com.drataren.xunhao.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid divider lines of one color: mode 0 puts a line under every row, mode 2 also puts lines
 * between the columns of a GridLayoutManager. Items spanning the whole row (headers, footers) get
 * no line in grid mode. The dash arguments are not used; every caller passes 0.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private final int mMode;
    private final int mSize;
    private final Paint mPaint = new Paint();

    public RecyclerViewItemDecoration(int mode, int color, int size, int dashWidth, int dashGap) {
        mMode = mode;
        mSize = size;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mMode == 2 && parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.getSpanSize() >= spanCount) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            // Each column gives up the same width, so all columns stay equally wide.
            int column = params.getSpanIndex();
            outRect.set(column * mSize / spanCount, 0, mSize - (column + 1) * mSize / spanCount, mSize);
        } else {
            outRect.set(0, 0, 0, mSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = manager.getDecoratedLeft(child);
            int top = manager.getDecoratedTop(child);
            int right = manager.getDecoratedRight(child);
            int bottom = manager.getDecoratedBottom(child);
            c.drawRect(left, child.getBottom(), right, bottom, mPaint);
            c.drawRect(left, top, child.getLeft(), child.getBottom(), mPaint);
            c.drawRect(child.getRight(), top, right, child.getBottom(), mPaint);
        }
    }
}
