/*
 * Connects CommonTipDialog's three TextView fields to views found by id in the inflated layout.
 * Clicks on the cancel and sure views are passed to the dialog's onCancel and onSure through
 * debouncing listeners. bind must run before those fields are used, and unbind only clears the
 * fields.
 */
package com.drataren.xunhao.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class CommonTipDialog$$ViewBinder<T extends CommonTipDialog> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // The same view is both stored in tvCancel and given the click listener, so its required-view
    // message names both the field and the method.
    View view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new CancelClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new SureClickListener(target));
  }
  
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvCancel = null;
    target.tvSure = null;
  }

  /**
   * Holds the dialog so that doClick can pass each accepted click on to onCancel;
   * SureClickListener does the same for onSure.
   */
  static class CancelClickListener extends DebouncingOnClickListener {
    final CommonTipDialog target;

    CancelClickListener(CommonTipDialog dialog) {
      super();
      target = dialog;
    }

    @Override
    public void doClick(View view) {
      target.onCancel(view);
    }
  }

  static class SureClickListener extends DebouncingOnClickListener {
    final CommonTipDialog target;

    SureClickListener(CommonTipDialog dialog) {
      super();
      target = dialog;
    }

    @Override
    public void doClick(View view) {
      target.onSure(view);
    }
  }
}
