/*
 * Binds ForgotPwd1Activity's title bar, user-name field and next button from the source view into
 * the target's fields, and routes clicks on the next button to target.next(); unbind clears the
 * same three fields.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class ForgotPwd1Activity$$ViewBinder<T extends ForgotPwd1Activity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is absent from the layout, so
    // a renamed view fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.edt_userName, "field 'edtUserName'");
    target.edtUserName = finder.castView(view, R.id.edt_userName, "field 'edtUserName'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.next();
        }
      });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.edtUserName = null;
    target.btnNext = null;
  }
}
