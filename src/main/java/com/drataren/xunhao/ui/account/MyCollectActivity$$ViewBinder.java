/*
 * Connects MyCollectActivity's three view fields to the views with matching ids inside source.
 * findRequiredView fails with the quoted field name if an id is missing, and castView converts
 * each found view to the field's declared type, so the layout must keep title, rv_my_collect and
 * swipe_refresh_layout.
 */
package com.drataren.xunhao.ui.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.widget.TitleView;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.rv_my_collect, "field 'rvMyCollect'");
        target.rvMyCollect = finder.castView(view, R.id.rv_my_collect, "field 'rvMyCollect'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    }

    /**
     * Nulls each field so the activity no longer holds its views after unbinding.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.rvMyCollect = null;
        target.swipeRefreshLayout = null;
    }
}
