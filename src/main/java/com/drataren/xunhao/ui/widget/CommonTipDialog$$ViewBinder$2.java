package com.drataren.xunhao.ui.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a tap on tv_sure to onSure. The debouncing base class lets only one of several rapid taps
 * through.
 */
class CommonTipDialog$$ViewBinder$2 extends DebouncingOnClickListener {
  final CommonTipDialog$$ViewBinder this$0;
  final CommonTipDialog val$target;
  
  CommonTipDialog$$ViewBinder$2(CommonTipDialog$$ViewBinder binder, CommonTipDialog dialog) {
    super();
    this.this$0 = binder;
    val$target = dialog;
  }
  
  @Override
  public void doClick(View view) {
    val$target.onSure(view);
  }
}
