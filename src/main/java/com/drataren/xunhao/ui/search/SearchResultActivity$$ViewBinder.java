/*
 * Connects SearchResultActivity to its inflated layout. bind looks up each view by resource id in
 * source and stores it into the activity's package-visible fields. It also attaches click and
 * checked listeners that forward to the activity's handler methods, and unbind clears the stored
 * fields. bind must run after the layout is set, because every lookup is required and fails when
 * its id is absent.
 */
package com.drataren.xunhao.ui.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.widget.SortRadioButton;

/**
 * Generic over T, so the same binder serves SearchResultActivity or a subclass. It reads the
 * target's fields and methods directly, so those members cannot be private.
 */
public class SearchResultActivity$$ViewBinder<T extends com.drataren.xunhao.ui.search.SearchResultActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the quoted description when the id is
    // missing. The description names both a field and a click method because this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.tv_search_view, "field 'mTvSearchView' and method 'onClickSearchView'");
    // castView casts the found view to the field's declared type, TextView here, and uses the id
    // and text for the error if the cast fails.
    target.mTvSearchView = finder.castView(view, R.id.tv_search_view, "field 'mTvSearchView'");
    // The debouncing listener collapses rapid repeated clicks so the handler runs once. Every
    // click binding below follows the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_commodities, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_commodities, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rb_search_filter_by_price, "field 'mSortRadioPrice'");
    target.mSortRadioPrice = finder.castView(view, R.id.rb_search_filter_by_price, "field 'mSortRadioPrice'");
    view = finder.findRequiredView(source, R.id.rg, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.rg, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'tvSales'");
    target.tvSales = finder.castView(view, R.id.tv_sales, "field 'tvSales'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // line1 to line4 are plain View fields, so they are stored without castView.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'");
    target.tvNew = finder.castView(view, R.id.tv_new, "field 'tvNew'");
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'");
    target.tvFilter = finder.castView(view, R.id.tv_filter, "field 'tvFilter'");
    view = finder.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line4 = view;
    view = finder.findRequiredView(source, R.id.img_price, "field 'imgPrice'");
    target.imgPrice = finder.castView(view, R.id.img_price, "field 'imgPrice'");
    // cb_show_type has no field: the view is only used to register the listener. It is cast to
    // CompoundButton because setOnCheckedChangeListener is defined there.
    view = finder.findRequiredView(source, R.id.cb_show_type, "method 'onShowTypeChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            // Only the new checked state is forwarded; the button itself is dropped.
            target.onShowTypeChanged(p1);
          }
        });
    view = finder.findRequiredView(source, R.id.rb_search_filter_by_condition, "method 'onShowFilterCondition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowFilterCondition(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // ll_sales, ll_price, ll_new and ll_filter all forward to the same onClick, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.ll_sales, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_price, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_new, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvSearchView = null;
    target.mRecyclerView = null;
    target.mSortRadioPrice = null;
    target.mRadioGroup = null;
    target.mRefreshLayout = null;
    target.tvSales = null;
    target.line1 = null;
    target.tvPrice = null;
    target.line2 = null;
    target.tvNew = null;
    target.line3 = null;
    target.tvFilter = null;
    target.line4 = null;
    target.imgPrice = null;
  }
}
