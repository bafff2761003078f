package com.drataren.xunhao.ui.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a tap on tv_cancel to onCancel. The debouncing base class lets only one of several rapid
 * taps through.
 */
class CommonTipDialog$$ViewBinder$1 extends DebouncingOnClickListener {
  final CommonTipDialog$$ViewBinder this$0;
  final CommonTipDialog val$target;
  
  CommonTipDialog$$ViewBinder$1(CommonTipDialog$$ViewBinder binder, CommonTipDialog dialog) {
    super();
    this.this$0 = binder;
    val$target = dialog;
  }
  
  @Override
  public void doClick(View view) {
    val$target.onCancel(view);
  }
}
