/*
 * Binds SettingActivity's layout views to its fields and wires their listeners, then clears those
 * fields again on unbind. bind looks up each id through the Finder, casts the view to the field's
 * type and stores it on the target. For five clickable rows and buttons it attaches a debouncing
 * click listener that forwards to target.onClick. For the auto-update checkbox it forwards check
 * changes to onAutoUpdateChange. unbind nulls the same ten fields, so the activity must not use
 * them after that call.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.widget.TitleView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // A single local view is reused for every lookup, and each listener is attached to the view
    // found just before it, so a lookup and its listener must stay next to each other.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img_non_wifi, "field 'imgNonWifi'");
    target.imgNonWifi = finder.castView(view, R.id.img_non_wifi, "field 'imgNonWifi'");
    view = finder.findRequiredView(source, R.id.rl_non_wifi, "field 'rlNonWifi' and method 'onClick'");
    target.rlNonWifi = finder.castView(view, R.id.rl_non_wifi, "field 'rlNonWifi'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_auto_update, "field 'cbAutoUpdate' and method 'onAutoUpdateChange'");
    target.cbAutoUpdate = finder.castView(view, R.id.cb_auto_update, "field 'cbAutoUpdate'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // castParam casts the CompoundButton argument to CheckBox and uses the quoted names to
          // describe a failed cast; the checked state passes through unchanged.
          target.onAutoUpdateChange(finder.<CheckBox>castParam(p0, "onCheckedChanged", 0, "onAutoUpdateChange", 0), p1);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_under_wifi, "field 'rlUnderWifi'");
    target.rlUnderWifi = finder.castView(view, R.id.rl_under_wifi, "field 'rlUnderWifi'");
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onClick'");
    target.rlClearCache = finder.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_update, "field 'rlCheckUpdate' and method 'onClick'");
    target.rlCheckUpdate = finder.castView(view, R.id.rl_check_update, "field 'rlCheckUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onClick'");
    target.rlAboutUs = finder.castView(view, R.id.rl_about_us, "field 'rlAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views.
    target.title = null;
    target.imgNonWifi = null;
    target.rlNonWifi = null;
    target.cbAutoUpdate = null;
    target.rlUnderWifi = null;
    target.tvCacheSize = null;
    target.rlClearCache = null;
    target.rlCheckUpdate = null;
    target.rlAboutUs = null;
    target.btnLogout = null;
  }
}
