/*
 * Fragment counterpart of BaseListActivity. The no-network and empty views are inflated once with
 * the host activity's inflater and set on the adapter as its empty view. The rl_loading overlay is
 * looked up once in onViewCreated and shown or hidden from there. Unlike the activity version,
 * showDataView is empty and does not hide the overlay.
 */
package com.drataren.xunhao.ui.baseview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener;
import com.drataren.xunhao.cloud.R;

public class BaseListFragment extends BaseFragment implements RequestLoadMoreListener, IBaseListView {

    protected TextView mEmptyMsg;

    protected View mNoNetView;

    protected View mEmptyView;

    /**
     * Set in onViewCreated. If the layout has no rl_loading view it stays null, and show and hide
     * do nothing.
     */
    protected RelativeLayout mLoadView;

    /**
     * Inflated once with getActivity() as the inflater source; the anchor view's parent supplies
     * only layout params.
     */
    private View getNotNetView(View view) {
        if (mNoNetView == null) {
            mNoNetView = LayoutInflater.from(getActivity()).inflate(R.layout.view_no_net, (ViewGroup) view.getParent(), false);
        }
        return mNoNetView;
    }

    /**
     * Same caching as getNotNetView. mEmptyMsg is refreshed to the view's tv_no_thing text on each
     * call.
     */
    private View getNothingView(View view) {
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_no_thing, (ViewGroup) view.getParent(), false);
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
        // Does nothing before onViewCreated has run.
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
        // The second getNotNetView call returns the cached view.
        if (getNotNetView(view) != null) {
            baseQuickAdapter.setEmptyView(getNotNetView(view));
        }
    }

    @Override
    public void dismissNoNetView() {

    }

    @Override
    public void showEmptyView(BaseQuickAdapter baseQuickAdapter, View view) {
        if (getNothingView(view) != null) {
            baseQuickAdapter.setEmptyView(getNothingView(view));
        }
    }

    @Override
    public void dismissEmptyView() {

    }

    /**
     * Left empty, so the loading overlay stays visible until dismissLoadingView is called.
     */
    @Override
    public void showDataView() {

    }

    @Override
    public void dismissDataView() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up once from the fragment's root view, after super, and reused by both show and
        // dismiss.
        mLoadView = view.findViewById(R.id.rl_loading);
    }

}
