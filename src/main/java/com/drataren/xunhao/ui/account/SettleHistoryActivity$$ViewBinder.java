/*
 * Wires the settlement history screen's views into its fields and releases them again. bind finds
 * each view by id in the source, casts it to the field's type and assigns it. The quoted field
 * name labels the error if a lookup fails. unbind clears the same five fields so the target stops
 * holding on to views.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import com.drataren.xunhao.cloud.R;

public class SettleHistoryActivity$$ViewBinder<T extends com.drataren.xunhao.ui.account.SettleHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup; a required lookup fails at once when the id
    // is absent, instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.rv_settle_history, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_settle_history, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // These lines mirror bind field by field, so a field added there needs a matching line here.
    target.mTitleView = null;
    target.pbLoading = null;
    target.rlLoading = null;
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
