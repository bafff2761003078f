/*
 * Binds HomeFragment2nd's tab layout and view pager from its root view by resource id, and sets
 * both fields back to null on unbind.
 */
package com.drataren.xunhao.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drataren.xunhao.cloud.R;

public class HomeFragment2nd$$ViewBinder<T extends HomeFragment2nd> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_home, "field 'tabHome'");
    target.tabHome = finder.castView(view, R.id.tab_home, "field 'tabHome'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Called from HomeFragment2nd.onDestroyView.
   */
  @Override public void unbind(T target) {
    target.tabHome = null;
    target.viewpager = null;
  }
}
