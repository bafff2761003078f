/*
 * Wires ForgotPwd4Activity's views. bind looks up the title, both password fields and the next
 * button in the source by resource id. It casts each one into the matching field on the target and
 * attaches a click handler to the button that calls onNextOnClick. unbind clears the same four
 * fields.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class ForgotPwd4Activity$$ViewBinder<T extends ForgotPwd4Activity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.edt_new_pwd, "field 'edtNewPwd'");
    target.edtNewPwd = finder.castView(view, R.id.edt_new_pwd, "field 'edtNewPwd'");
    view = finder.findRequiredView(source, R.id.edt_repeat_pwd, "field 'edtRepeatPwd'");
    target.edtRepeatPwd = finder.castView(view, R.id.edt_repeat_pwd, "field 'edtRepeatPwd'");
    // The description string is only used in the error raised when the id is missing from the
    // layout, and it names both the field and the click method that depend on this view.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextOnClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two reset
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onNextOnClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.edtNewPwd = null;
    target.edtRepeatPwd = null;
    target.btnNext = null;
  }
}
