/*
 * Binds HistoryActivity's title bar, list and swipe-to-refresh container by resource id into the
 * target's fields. unbind sets the same three fields back to null so the activity no longer refers
 * to the views.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drataren.xunhao.cloud.R;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // findRequiredView raises an error instead of returning null when the layout lacks the id, so
    // the activity uses these fields without null checks.
    view = finder.findRequiredView(source, R.id.rv_history, "field 'rvHistory'");
    target.rvHistory = finder.castView(view, R.id.rv_history, "field 'rvHistory'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.rvHistory = null;
    target.swipeRefreshLayout = null;
  }
}
