package com.drataren.xunhao.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drataren.xunhao.cloud.R;

public class CommonTipDialog$$ViewBinder<T extends CommonTipDialog> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    // findRequiredView fails if the id is absent from the inflated layout. The quoted text names
    // the field in that error.
    target.tvTitle = finder.<TextView>castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // One lookup serves both the field and its click listener.
    View view = (View)finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = finder.<TextView>castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new CommonTipDialog$$ViewBinder$1(this, target));
    view = (View)finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onSure'");
    target.tvSure = finder.<TextView>castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new CommonTipDialog$$ViewBinder$2(this, target));
  }
  
  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.tvTitle = null;
    target.tvCancel = null;
    target.tvSure = null;
  }
}
