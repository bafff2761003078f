/*
 * Wires AddressListActivity's five view fields to the views found by id in the given source and
 * attaches the add-address click handler. bind must run before the activity uses any of these
 * fields. unbind nulls all five, so the activity no longer holds the views after it is torn down.
 */
package com.drataren.xunhao.ui.shoppingcart;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.widget.TitleView;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so each of these ids must exist there.
    view = finder.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress' and method 'onClick'");
    target.btnAddAddress = finder.castView(view, R.id.btn_add_address, "field 'btnAddAddress'");
    // The debouncing listener ignores a click that follows too closely on one it just handled, so
    // a fast double tap opens the new-address screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_addresses, "field 'rvAddresses'");
    target.rvAddresses = finder.castView(view, R.id.rv_addresses, "field 'rvAddresses'");
  }

  @Override public void unbind(T target) {
    target.btnAddAddress = null;
    target.title = null;
    target.llBottom = null;
    target.swipeRefreshLayout = null;
    target.rvAddresses = null;
  }
}
