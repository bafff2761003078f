/*
 * Binds LoginActivity's view fields from the layout reachable through the finder and wires user
 * input to its methods. A change on the remember checkbox goes to setCbRememberLoginInfo, and taps
 * on the login button, the forgot-password text and the WeChat image go to login(), forgotPwd()
 * and wxLogin(). bind must run before any of these fields are read. unbind clears the fields
 * again.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the id is absent from source, and the quoted description names the
    // field in that error.
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.edtUserName = finder.castView(finder.findRequiredView(source, R.id.edt_user_name, "field 'edtUserName'"), R.id.edt_user_name, "field 'edtUserName'");
    target.edtPwd = finder.castView(finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'"), R.id.edt_pwd, "field 'edtPwd'");
    View view;
    // One lookup serves both the field and the listener, so its description names both.
    view = finder.findRequiredView(source, R.id.cb_remember_login_info, "field 'cbRememberLoginInfo' and method 'setCbRememberLoginInfo'");
    target.cbRememberLoginInfo = finder.castView(view, R.id.cb_remember_login_info, "field 'cbRememberLoginInfo'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.setCbRememberLoginInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap triggers login() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgotPwd, "field 'tvForgotPwd' and method 'forgotPwd'");
    target.tvForgotPwd = finder.castView(view, R.id.tv_forgotPwd, "field 'tvForgotPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.forgotPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.img_wx_login, "field 'btnWXLogin' and method 'wxLogin'");
    target.btnWXLogin = finder.castView(view, R.id.img_wx_login, "field 'btnWXLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.wxLogin();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.edtUserName = null;
    target.edtPwd = null;
    target.cbRememberLoginInfo = null;
    target.btnLogin = null;
    target.tvForgotPwd = null;
    target.btnWXLogin = null;
  }
}
