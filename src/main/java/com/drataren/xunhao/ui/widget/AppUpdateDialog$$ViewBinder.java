/*
 * Connects an AppUpdateDialog to its inflated layout. bind looks up the three version text views,
 * assigns them to the dialog's fields and wires the sure and cancel views to onSure and onCancel.
 * unbind clears those text fields so the dialog stops holding the destroyed views.
 */
package com.drataren.xunhao.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class AppUpdateDialog$$ViewBinder<T extends AppUpdateDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field or method description when the id is missing
    // from the layout, so a renamed id shows up as an error at bind time.
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'mTvVersionName'");
    target.mTvVersionName = finder.castView(view, R.id.tv_version_name, "field 'mTvVersionName'");
    view = finder.findRequiredView(source, R.id.tv_version_date, "field 'mTvVersionDate'");
    target.mTvVersionDate = finder.castView(view, R.id.tv_version_date, "field 'mTvVersionDate'");
    view = finder.findRequiredView(source, R.id.tv_version_description, "field 'mTvVersionDescription'");
    target.mTvVersionDescription = finder.castView(view, R.id.tv_version_description, "field 'mTvVersionDescription'");
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onSure'");
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // cannot run onSure twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onSure(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onCancel(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvVersionName = null;
    target.mTvVersionDate = null;
    target.mTvVersionDescription = null;
  }
}
