/*
 * Wires ForgotPwd2Activity's views: the title, the phone and email radio buttons, their radio
 * group and the next button. Both radio buttons feed one target method, onCheckedChanged, and the
 * next button calls nextOnClick; unbind nulls all five fields.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class ForgotPwd2Activity$$ViewBinder<T extends ForgotPwd2Activity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = finder.findRequiredView(source, R.id.btn_retrieve_phone, "field 'btnRetrievePhone' and method 'onCheckedChanged'");
    target.btnRetrievePhone = finder.castView(view, R.id.btn_retrieve_phone, "field 'btnRetrievePhone'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          // castParam narrows the CompoundButton argument to RadioButton to match the target's
          // signature, failing with a message naming onCheckedChanged if the view is of another
          // type.
          target.onCheckedChanged(finder.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onCheckedChanged", 0), p1
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_retrieve_email, "field 'btnRetrieveEmail' and method 'onCheckedChanged'");
    target.btnRetrieveEmail = finder.castView(view, R.id.btn_retrieve_email, "field 'btnRetrieveEmail'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCheckedChanged(finder.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onCheckedChanged", 0), p1
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rg_retrieve, "field 'rgRetrieve'");
    target.rgRetrieve = finder.castView(view, R.id.rg_retrieve, "field 'rgRetrieve'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'nextOnClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, which keeps a quick double tap from starting nextOnClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.nextOnClick();
        }
      });
  }

  /**
   * Clearing the view fields releases the references the activity held on its layout.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.btnRetrievePhone = null;
    target.btnRetrieveEmail = null;
    target.rgRetrieve = null;
    target.btnNext = null;
  }
}
