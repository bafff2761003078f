/*
 * Connects OrderDetailActivity's annotated view fields and its two bottom-button handlers to the
 * views of a given source, and clears them again on unbind. bind looks each view up by id, casts
 * it to the field's type and assigns it. The two buttons also get listeners that forward to the
 * activity. unbind must null the same six fields that bind sets.
 */
package com.drataren.xunhao.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.widget.TitleView;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error raised when the id is absent, so a missing view
    // fails at bind time instead of later as a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate'");
    target.tvOrderDate = finder.castView(view, R.id.tv_order_date, "field 'tvOrderDate'");
    view = finder.findRequiredView(source, R.id.btn_bottom_right, "field 'btnBottomRight' and method 'onRightBtnOnClick'");
    target.btnBottomRight = finder.castView(view, R.id.btn_bottom_right, "field 'btnBottomRight'");
    // Debouncing drops a tap that follows right after another, so a quick double tap does not run
    // the state action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bottom_left, "field 'btnBottomLeft' and method 'onLeftBtnOnClick'");
    target.btnBottomLeft = finder.castView(view, R.id.btn_bottom_left, "field 'btnBottomLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftBtnOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.rv_commodity, "field 'rvCommodity'");
    target.rvCommodity = finder.castView(view, R.id.rv_commodity, "field 'rvCommodity'");
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the views; only the activity's references are dropped.
    target.title = null;
    target.tvOrderDate = null;
    target.btnBottomRight = null;
    target.btnBottomLeft = null;
    target.llBottom = null;
    target.rvCommodity = null;
  }
}
