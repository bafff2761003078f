/*
 * Binds ModifyGenderActivity's title, its two gender checkboxes and the two row layouts around
 * them. Both rows send clicks to the same onClick(View), which tells them apart by the view's id.
 * unbind nulls every field that bind set.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class ModifyGenderActivity$$ViewBinder<T extends ModifyGenderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.cbMale = finder.castView(finder.findRequiredView(source, R.id.cb_male, "field 'cbMale'"), R.id.cb_male, "field 'cbMale'");
    View view;
    // Both row listeners pass the clicked view along, and this shared description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.ll_male, "field 'llMale' and method 'onClick'");
    target.llMale = finder.castView(view, R.id.ll_male, "field 'llMale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbFemale = finder.castView(finder.findRequiredView(source, R.id.cb_female, "field 'cbFemale'"), R.id.cb_female, "field 'cbFemale'");
    view = finder.findRequiredView(source, R.id.ll_female, "field 'llFemale' and method 'onClick'");
    target.llFemale = finder.castView(view, R.id.ll_female, "field 'llFemale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Debouncing drops a second tap that arrives before the first is handled, so a double tap on
      // a row sends one edit.
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.cbMale = null;
    target.llMale = null;
    target.cbFemale = null;
    target.llFemale = null;
  }
}
