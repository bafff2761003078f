/*
 * Base for list screens backed by a BaseQuickAdapter. It inflates a no-network view and an empty
 * view once each, hands them to the adapter as its empty view, and toggles an rl_loading overlay
 * for the loading state. mPage starts at 1 and mIsLastPage starts true. onLoadMoreRequested and
 * the dismiss methods for the no-network, empty and data views do nothing here.
 */
package com.drataren.xunhao.ui.baseview;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener;
import com.drataren.xunhao.cloud.R;

public class BaseListActivity extends BaseActivity implements RequestLoadMoreListener, IBaseListView {

    protected TextView mEmptyMsg;

    /**
     * The first page number is 1, not 0.
     */
    protected int mPage = 1;

    /**
     * Starts true until a subclass updates it.
     */
    public boolean mIsLastPage = true;

    protected View mNoNetView;

    protected View mEmptyView;

    /**
     * Set only by showLoadingView. dismissLoadingView does nothing if that method never ran or
     * found no rl_loading view.
     */
    protected RelativeLayout mLoadView;

    /**
     * Only passes through. The one-argument onCreate in BaseActivity still does the setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState,
                         PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Inflated once and reused. The anchor view's parent only supplies layout params, since
     * attachToRoot is false, so later calls ignore their argument.
     */
    private View getNotNetView(View view) {
        if (mNoNetView == null) {
            mNoNetView = LayoutInflater.from(this).inflate(R.layout.view_no_net, (ViewGroup) view.getParent(), false);
        }
        return mNoNetView;
    }

    /**
     * Same caching as getNotNetView. After any call, mEmptyMsg points at the empty view's
     * tv_no_thing text.
     */
    private View getNothingView(View view) {
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_no_thing, (ViewGroup) view.getParent(), false);
        }
        if (mEmptyView != null) {
            mEmptyMsg = mEmptyView.findViewById(R.id.tv_no_thing);
        }
        return mEmptyView;
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void showLoadingView() {
        // Looked up from the activity content each time it is shown, so the field stays current
        // for dismissLoadingView.
        mLoadView = findViewById(R.id.rl_loading);
        if (mLoadView != null) {
            mLoadView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissLoadingView() {
        if (mLoadView != null) {
            mLoadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoNetView(BaseQuickAdapter baseQuickAdapter, View view) {
        // getNotNetView runs twice, but the second call returns the cached view.
        if (getNotNetView(view) != null) {
            baseQuickAdapter.setEmptyView(getNotNetView(view));
        }
    }

    @Override
    public void dismissNoNetView() {

    }

    @Override
    public void showEmptyView(BaseQuickAdapter baseQuickAdapter, View view) {
        // The second getNothingView call returns the cached view.
        if (getNothingView(view) != null) {
            baseQuickAdapter.setEmptyView(getNothingView(view));
        }
    }

    @Override
    public void dismissEmptyView() {

    }

    /**
     * Hides the loading overlay. The no-network and empty views are not removed, because their
     * dismiss methods are empty here.
     */
    @Override
    public void showDataView() {
        dismissLoadingView();
        dismissNoNetView();
    }

    @Override
    public void dismissDataView() {

    }

}
