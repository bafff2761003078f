/*
 * Binds ChildFragment2nd's recycler view and swipe refresh layout from the inflated view by
 * resource id, and sets both fields back to null on unbind.
 */
package com.drataren.xunhao.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drataren.xunhao.cloud.R;

public class ChildFragment2nd$$ViewBinder<T extends ChildFragment2nd> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_home, "field 'rvHome'");
    target.rvHome = finder.castView(view, R.id.rv_home, "field 'rvHome'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  /**
   * Called from ChildFragment2nd.onDestroyView; getData checks rvHome for null afterwards so a
   * late network response skips adapter updates for a destroyed view.
   */
  @Override public void unbind(T target) {
    target.rvHome = null;
    target.swipeRefreshLayout = null;
  }
}
