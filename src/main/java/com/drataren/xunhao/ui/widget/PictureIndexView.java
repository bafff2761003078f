/*
 * Keeps its text in step with a ViewPager: setup attaches one page listener, and each page
 * selection or size change rebuilds the spanned text from the pager's current item and adapter
 * count.
 */
package com.drataren.xunhao.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the page index of a ViewPager as "current/total"; the current number is drawn larger.
 */
public class PictureIndexView extends TextView {
    /**
     * Default sizes in px, used until setDifTextSize is called.
     */
    private int mCurrentSize = 40;
    private int mTotalSize = 25;
    private ViewPager mViewPager;
    private final ViewPager.SimpleOnPageChangeListener mListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateIndex();
        }
    };

    public PictureIndexView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public PictureIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * @param currentSize text size of the current page number, in px
     * @param totalSize   text size of "/total", in px
     */
    public void setDifTextSize(int currentSize, int totalSize) {
        mCurrentSize = currentSize;
        mTotalSize = totalSize;
        updateIndex();
    }

    public void setup(ViewPager viewPager) {
        // Detaches from a previous pager so only the newest one drives the text.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mListener);
        // Shows the index at once, before any page change.
        updateIndex();
    }

    private void updateIndex() {
        // No pager, no adapter or no pages leaves the view blank.
        int total = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        if (total == 0) {
            setText("");
            return;
        }
        // Shown 1-based: item 2 of 5 reads "3/5", with "3" at mCurrentSize and "/5" at mTotalSize.
        String current = String.valueOf(mViewPager.getCurrentItem() + 1);
        SpannableString text = new SpannableString(current + "/" + total);
        text.setSpan(new AbsoluteSizeSpan(mCurrentSize), 0, current.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(mTotalSize), current.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
