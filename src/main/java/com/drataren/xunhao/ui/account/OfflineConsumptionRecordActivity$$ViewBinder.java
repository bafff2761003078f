/*
 * Looks up four views of OfflineConsumptionRecordActivity by resource id and stores them in its
 * title, list, loading-panel and swipe-refresh fields. unbind sets those same four fields back to
 * null.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import com.drataren.xunhao.cloud.R;

public class OfflineConsumptionRecordActivity$$ViewBinder
        <T extends OfflineConsumptionRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is missing from the
        // layout, and castView fails if the view's type does not match the field.
        target.mTitleView = finder.castView(finder.findRequiredView(source,
                R.id.title_view, "field 'mTitleView'"), R.id.title_view, "field 'mTitleView'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source,
                R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.rlLoading = finder.castView(finder.findRequiredView(source,
                R.id.rl_loading, "field 'rlLoading'"), R.id.rl_loading, "field 'rlLoading'");
        target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source,
                R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout,
                "field 'swipeRefreshLayout'");
    }

    /**
     * Clearing the fields stops the activity from keeping references to its views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mTitleView = null;
        target.mRecyclerView = null;
        target.rlLoading = null;
        target.swipeRefreshLayout = null;
    }
}
