/*
 * Draws divider lines between RecyclerView items so that a grid or staggered grid looks like a
 * grid of cells, using the theme's listDivider drawable. getItemOffsets leaves room to the right
 * of and below each item. It uses the span count and the adapter's item count to decide when the
 * right gap is left out. onDraw paints one strip below each attached child and one to its right,
 * into that room.
 */
package com.drataren.xunhao.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * A class use to ItemDecoration for recycler view, is horizontal and vertical line style between
 * grid item, so suppose to be one which simulate grid view work in {@link RecyclerView}
 */
public class FuckingDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;

    public FuckingDecoration(Context context) {
        // The drawable is read once, and the array is recycled as soon as it is taken.
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        mDivider = ta.getDrawable(0);
        ta.recycle();
    }

    /**
     * get span count of a grid or staggered grid layout manager
     *
     * @return span count, or -1 for any other layout manager
     */
    private int getSpanCount(RecyclerView parent) {
        // total span count
        int spanCount = -1;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }

    /**
     * get if the item gets no divider on its right side
     *
     * @return true if its last column, otherwise is false
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // With a GridLayoutManager, positions that are multiples of spanCount match, e.g. 0,
            // 3, 6 and 9 with three spans.
            if (pos % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Vertical staggered grid: the last position in each run of spanCount matches,
                // e.g. 2, 5 and 8 with three spans.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // Horizontal: childCount is rounded down to a multiple of spanCount, and positions
                // from there on match, e.g. with 10 items in three spans, positions 9 and up.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * get if the item is in last row
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Grid: 10 items in three spans round down to 9, and positions from 8 on count as the
            // last row, i.e. 8 and 9.
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount - 1) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Same rounding without the minus one, so with 10 items in three spans only
                // position 9 matches.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) { // last row
                    return true;
                }
            } else {
                // Horizontal: the last position in each run of spanCount matches, e.g. 2, 5 and 8
                // with three spans.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        // For any other layout manager getSpanCount gives -1 and neither branch runs, so the item
        // never counts as last row; isLastColumn behaves the same way.
        return false;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip covers the child plus its margins and runs one divider width further
            // right, so it also fills the corner where the vertical strip ends.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin +
                    mDivider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The vertical strip sits just right of the child's right margin and is as tall as the
            // child with its vertical margins.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The item count comes from the adapter, while drawing uses only attached children, so
        // offsets are decided by adapter position.
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        // A last-row item gets both gaps even when it is also in a last column, because this check
        // comes first. Otherwise the second-to-last item and last-column items lose the right gap.
        if (isLastRow(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
        } else if (childCount-2 == itemPosition || isLastColumn(parent, itemPosition, spanCount, childCount)) {// no divider on the right
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints beneath the item views, so the strips show through the gaps reserved by
        // getItemOffsets.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
}
