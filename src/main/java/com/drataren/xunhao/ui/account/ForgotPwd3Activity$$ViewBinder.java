/*
 * Connects ForgotPwd3Activity's title, code input, get-code button and next button; the get-code
 * button calls getCodes() and the next button calls onNextOnClick(), each through a debouncing
 * listener. unbind nulls the four fields.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class ForgotPwd3Activity$$ViewBinder<T extends ForgotPwd3Activity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.edt_codes_, "field 'edtCodes'");
    target.edtCodes = finder.castView(view, R.id.edt_codes_, "field 'edtCodes'");
    view = finder.findRequiredView(source, R.id.btn_get_codes, "field 'btnGetCodes' and method 'getCodes'");
    target.btnGetCodes = finder.castView(view, R.id.btn_get_codes, "field 'btnGetCodes'");
    // Because the local view variable is reused, setOnClickListener has to follow each
    // findRequiredView at once: the listener attaches to whichever view was looked up last.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getCodes();
        }
      });
    // A missing btn_next view, or one that is not a Button, makes bind throw before any click
    // listener for it exists.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextOnClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNextOnClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.edtCodes = null;
    target.btnGetCodes = null;
    target.btnNext = null;
  }
}
