/*
 * Claims a gesture in onInterceptTouchEvent once it turns into a horizontal drag on a row, then
 * scrolls that row in onTouchEvent and settles it on release. The row under each down comes from
 * the Callback and is kept in mTargetView, which both handlers and the animation share; the
 * callback also gives the row's scroll range.
 */
package com.drataren.xunhao.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swipe-to-reveal for RecyclerView rows: dragging a row to the left scrolls it by up to the
 * callback's horizontal range, uncovering the control at its end. On release the row snaps open
 * or shut; a touch on another row shuts the open one.
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {
    private final int mTouchSlop;
    private final Callback mCallback;
    private View mTargetView;
    private float mDownX, mDownY, mLastX;
    private boolean mIsDragging;

    public ItemSlideHelper(Context context, Callback callback) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mCallback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = y;
                mIsDragging = false;
                View target = mCallback.findTargetView(x, y);
                if (mTargetView != null && mTargetView.getScrollX() != 0 && mTargetView != target) {
                    // Another row is open: shut it and swallow this touch.
                    smoothScrollTo(0);
                    mTargetView = null;
                    return true;
                }
                mTargetView = target;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mDownX, dy = y - mDownY;
                // A drag starts only on a row with a range, past the slop, and more sideways than
                // vertical: dx 30, dy 10 with slop 16 starts one; dx 30, dy 40 does not.
                if (mTargetView != null && getRange() > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mIsDragging = true;
                    mLastX = x;
                    // Stops the RecyclerView's parents from taking the gesture once the row owns
                    // it.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the open row (its control or elsewhere) goes through, and the row shuts.
                if (mTargetView != null && mTargetView.getScrollX() != 0) {
                    mTargetView.scrollTo(0, 0);
                }
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Only gestures claimed as drags are handled here.
        if (!mIsDragging || mTargetView == null) {
            return;
        }
        int range = getRange();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's travel since the last event, clamped to 0..range: range 150,
                // scrollX 100 and a 70px move left give 150.
                int scrollX = (int) Math.max(0, Math.min(range, mTargetView.getScrollX() + mLastX - e.getX()));
                mTargetView.scrollTo(scrollX, 0);
                mLastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                // Snaps to the nearer end: with range 150, a release at 80 opens fully and one at
                // 75 shuts.
                smoothScrollTo(mTargetView.getScrollX() > range / 2 ? range : 0);
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private int getRange() {
        // A negative range counts as 0, so such a row never starts a drag.
        return Math.max(0, mCallback.getHorizontalRange(mCallback.getChildViewHolder(mTargetView)));
    }

    private void smoothScrollTo(int scrollX) {
        // Animates scrollX over 200 ms from the current offset.
        ObjectAnimator.ofInt(mTargetView, "scrollX", mTargetView.getScrollX(), scrollX).setDuration(200).start();
    }

    public interface Callback {
        int getHorizontalRange(RecyclerView.ViewHolder holder);

        RecyclerView.ViewHolder getChildViewHolder(View childView);

        View findTargetView(float x, float y);
    }
}
