/*
 * Connects MyOfflineActivity's view fields to the views in source and wires the two tabs to the
 * activity's click methods. Each view is found with findRequiredView, which fails with the quoted
 * description if the id is missing, then cast to the field's type. tab_left calls level1Click and
 * tab_right calls level2Click through DebouncingOnClickListener, which drops clicks that arrive in
 * quick succession. unbind clears the fields but leaves the click listeners on the views.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class MyOfflineActivity$$ViewBinder<T extends MyOfflineActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.rv_my_offline, "field 'rvMyOffline'");
        target.rvMyOffline = finder.castView(view, R.id.rv_my_offline, "field 'rvMyOffline'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.tab_left, "field 'tabLeft' and method 'level1Click'");
        target.tabLeft = finder.castView(view, R.id.tab_left, "field 'tabLeft'");
        // The listener holds target, so a tap runs the same reload as calling level1Click
        // directly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.level1Click();
            }
        });
        view = finder.findRequiredView(source, R.id.tab_right, "field 'tabRight' and method 'level2Click'");
        target.tabRight = finder.castView(view, R.id.tab_right, "field 'tabRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.level2Click();
            }
        });
    }

    @Override public void unbind(T target) {
        target.title = null;
        target.rvMyOffline = null;
        target.swipeRefreshLayout = null;
        target.tabLeft = null;
        target.tabRight = null;
    }
}
