/*
 * Auto-scrolling image banner made of a ViewPager, a circle indicator and a 70 dp overlay, fed by
 * BannerAdapter. Callers configure it with chained setters, call setImageUrls to build the
 * adapter, then call play to attach the adapter and start the loop. A posted runnable moves
 * forward one page per interval and reschedules itself. The page-change callbacks keep currentPage
 * in step and pause the loop while the user drags.
 */
package com.drataren.xunhao.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drataren.xunhao.util.ScreenUtil;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class BannerView extends RelativeLayout implements ViewPager.OnPageChangeListener {
    
    ViewPager mViewPager;
    BannerAdapter mBannerAdapter;
    private CircleIndicator mIndicator;
    private ArrayList<String> mImageUrls = new ArrayList<>();
    private OnPageClickListener mPageClickListener;
    
    private long millisInterval = 3000;
    private int mImagePlaceHolder = -1;
    int currentPage = mViewPager == null ? 0 : mViewPager.getCurrentItem();
    private Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mViewPager != null) {
                // Incrementing and then taking the modulo wraps the last page to the first: with 3
                // pages and currentPage 2 it moves to 3 % 3 = 0. onPageSelected then sets
                // currentPage back to the real position.
                mViewPager.setCurrentItem(++currentPage % mBannerAdapter.getCount());
                // Reposting keeps the loop going until stopLoop removes the callback.
                startLoop();
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Children are added pager first, then indicator, then overlay, so the later ones draw
        // above the pager.
        initViewPager(context);
        initIndicators(context);
        initTopMaskLayer(context);
    }
    
    private void initIndicators(Context context) {
        if (mIndicator == null) {
            mIndicator = new CircleIndicator(context);
        }

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                 LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        // This margin is in raw pixels, not dp.
        params.bottomMargin = 10;
        mIndicator.setLayoutParams(params);
        this.addView(mIndicator);
    }
    
    private void initTopMaskLayer(Context context) {
        ImageView imgMaskLayer = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                ScreenUtil.dp2px(context, 70));
        imgMaskLayer.setLayoutParams(params);
        this.addView(imgMaskLayer);
    }

    private void initViewPager(Context context) {
        if (mViewPager == null) {
            mViewPager = new ViewPager(context);
        }
        mViewPager.setOverScrollMode(OVER_SCROLL_NEVER);
        this.addView(mViewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mViewPager.addOnPageChangeListener(this);
    }
    
    final void startLoop() {
        // Removing any pending callback first keeps at most one advance queued, even when both the
        // runnable and an idle scroll state call startLoop.
        stopLoop();
        postDelayed(mLoopRunnable, millisInterval);
    }

    private void stopLoop() {
        removeCallbacks(mLoopRunnable);
    }
    
    public OnPageClickListener getPageClickListener() {
        return mPageClickListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Dragging pauses the automatic advance, and returning to idle restarts the full interval,
        // so an automatic move never follows a swipe at once.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            startLoop();
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            stopLoop();
        }
    }
    
    /**
     * 开始轮播
     */
    public void play() {
        mViewPager.setAdapter(mBannerAdapter);
        mIndicator.setViewPager(mViewPager);
        mBannerAdapter.registerDataSetObserver(mIndicator.getDataSetObserver());
        // The loop starts only when there is at least one page, which also keeps the modulo in the
        // runnable from dividing by zero.
        if (mBannerAdapter != null && mBannerAdapter.getCount() > 0) {
            startLoop();
        }
    }

    /**
     * 释放
     */
    public void release() {
        stopLoop();
        mLoopRunnable = null;
    }

    /**
     * 设置轮播图片的地址
     *
     * @param imgUrls String类型的图片地址
     * @return 自身类
     */
    public BannerView setImageUrls(ArrayList<String> imgUrls) {
        // The URLs are copied into the view's own list, and a new adapter is built from the
        // current placeholder and click listener, so those setters must run before this one. The
        // new images appear on the next play.
        mImageUrls.clear();
        mImageUrls.addAll(imgUrls);
        mBannerAdapter = new BannerAdapter(
                getContext(), mImageUrls, mImagePlaceHolder, mPageClickListener);
        return this;
    }

    /**
     * 设置轮播间隔
     *
     * @param time 时间值
     * @return 返回自身类 以链式编程的方式进行调用
     */
    public BannerView setInterval(long time) {
        // Takes effect from the next scheduled advance.
        millisInterval = time;
        return this;
    }

    /**
     * 设置页面的点击事件
     *
     * @param listener 点击事件
     * @return 自身类 链式编程
     */
    public BannerView setPageClickListener(OnPageClickListener listener) {
        this.mPageClickListener = listener;
        return this;
    }

    /**
     * 设置轮播图片的占位图
     * @param imgRes 占位图的资源id
     * @return 自身类 链式编程
     */
    public BannerView setPlaceHolder(int imgRes) {
        this.mImagePlaceHolder = imgRes;
        return this;
    }

    public interface OnPageClickListener {
        void onPageClick(int pagePosition);
    }

}
