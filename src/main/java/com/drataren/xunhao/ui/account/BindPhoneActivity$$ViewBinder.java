/*
 * Wires BindPhoneActivity's views and click handlers to its layout and clears them again. bind
 * looks up each id in source through the Finder and casts it into the matching target field. It
 * also attaches debounced listeners that call getCodes and onBindClick, and unbind nulls the same
 * six fields. Every view is required, so a layout missing any of these ids makes bind fail with a
 * message naming the field.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drataren.xunhao.cloud.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.edt_new_phone, "field 'edtNewPhone'");
    target.edtNewPhone = finder.castView(view, R.id.edt_new_phone, "field 'edtNewPhone'");
    view = finder.findRequiredView(source, R.id.edt_codes, "field 'edtCodes'");
    target.edtCodes = finder.castView(view, R.id.edt_codes, "field 'edtCodes'");
    // The description names both the field and the method because this one view carries both, so a
    // missing id is reported against both.
    view = finder.findRequiredView(source, R.id.btn_get_codes, "field 'btnGetCodes' and method 'getCodes'");
    target.btnGetCodes = finder.castView(view, R.id.btn_get_codes, "field 'btnGetCodes'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getCodes();
        }
      });
    // As with the code button, the listener goes on the looked-up view and taps that come in too
    // quickly are dropped before onBindClick runs.
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onBindClick'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBindClick();
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.edtPwd = null;
    target.edtNewPhone = null;
    target.edtCodes = null;
    target.btnGetCodes = null;
    target.btnBind = null;
  }
}
