/*
 * Connects WebActivity to its layout: bind looks up the web view and the title bar in the source
 * and stores them in the activity's fields, and unbind clears both fields again.
 */
package com.drataren.xunhao.ui.home;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.widget.TitleView;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the quoted field
    // name is the one used in that error.
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's hold on its views once binding ends.
    target.mWebView = null;
    target.mTitleView = null;
  }
}
