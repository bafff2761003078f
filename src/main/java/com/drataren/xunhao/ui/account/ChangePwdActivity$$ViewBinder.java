/*
 * Connects ChangePwdActivity's title, three password fields and confirm button to its layout. Taps
 * on the confirm button reach onConfim through a debounced listener, so rapid repeat taps are
 * dropped. Each id is required, and bind fails with a message naming the field if one is missing
 * or has the wrong type. unbind nulls the five fields but leaves the listener on the button.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drataren.xunhao.cloud.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.edt_old_pwd, "field 'edtOldPwd'");
    target.edtOldPwd = finder.castView(view, R.id.edt_old_pwd, "field 'edtOldPwd'");
    view = finder.findRequiredView(source, R.id.edt_new_pwd, "field 'edtNewPwd'");
    target.edtNewPwd = finder.castView(view, R.id.edt_new_pwd, "field 'edtNewPwd'");
    view = finder.findRequiredView(source, R.id.edt_repeat_pwd, "field 'edtRepeatPwd'");
    target.edtRepeatPwd = finder.castView(view, R.id.edt_repeat_pwd, "field 'edtRepeatPwd'");
    // The description names the field and the method because this single view is both stored and
    // given the click listener.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onConfim'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onConfim();
        }
      });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.edtOldPwd = null;
    target.edtNewPwd = null;
    target.edtRepeatPwd = null;
    target.btnConfirm = null;
  }
}
