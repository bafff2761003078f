/*
 * Wires UserInfoFragment's fields and click handling to its inflated layout for the ButterKnife
 * runtime. bind looks up each view by resource id in source, casts it to the field's declared type
 * and stores it on the target. For clickable rows it also installs a listener that routes to the
 * target's single onClick(View). unbind later nulls each field that bind assigned, so bind must
 * run before the fields are read, and unbind belongs where the view hierarchy is torn down. The
 * quoted strings describe each binding and only appear in the error raised when a required view is
 * missing or has the wrong type.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

/**
 * The type parameter lets the same binder serve UserInfoFragment or a subclass; every access goes
 * through the target's package-visible fields, which is why the binder lives in the same package.
 */
public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each result is consumed by castView and,
    // where needed, setOnClickListener before the next lookup overwrites it.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, so a
    // layout lacking any of these ids fails here at bind time rather than later with a
    // NullPointerException.
    view = finder.findRequiredView(source, R.id.img_user_pic, "field 'imgUserPic'");
    // castView performs the unchecked cast to the field's type, CircleImageView here, and reports
    // the description string if the view is of another class.
    target.imgUserPic = finder.castView(view, R.id.img_user_pic, "field 'imgUserPic'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.ll_un_login, "field 'llUnLogin'");
    target.llUnLogin = finder.castView(view, R.id.ll_un_login, "field 'llUnLogin'");
    view = finder.findRequiredView(source, R.id.tv_useName, "field 'tvUseName'");
    target.tvUseName = finder.castView(view, R.id.tv_useName, "field 'tvUseName'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin'");
    target.rlLogin = finder.castView(view, R.id.rl_login, "field 'rlLogin'");
    // The description names both the field and the handler because this view serves two bindings:
    // the llAccount field and the click listener installed just below.
    view = finder.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onClick'");
    target.llAccount = finder.castView(view, R.id.ll_account, "field 'llAccount'");
    // DebouncingOnClickListener forwards to doClick only while its shared gate is open, then
    // closes the gate until a re-enable posted on the view runs, so a burst of taps within one
    // frame reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, which tells the rows apart by
        // view.getId(); an id with no case there is silently ignored.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delivered_order, "field 'tvDeliveredOrder'");
    target.tvDeliveredOrder = finder.castView(view, R.id.tv_delivered_order, "field 'tvDeliveredOrder'");
    view = finder.findRequiredView(source, R.id.rl_order_no_pay, "field 'rlOrderNoPay' and method 'onClick'");
    target.rlOrderNoPay = finder.castView(view, R.id.rl_order_no_pay, "field 'rlOrderNoPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shipped_order, "field 'tvShippedOrder'");
    target.tvShippedOrder = finder.castView(view, R.id.tv_shipped_order, "field 'tvShippedOrder'");
    view = finder.findRequiredView(source, R.id.rl_shipped_order, "field 'rlShippedOrder' and method 'onClick'");
    target.rlShippedOrder = finder.castView(view, R.id.rl_shipped_order, "field 'rlShippedOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete_order, "field 'tvCompleteOrder'");
    target.tvCompleteOrder = finder.castView(view, R.id.tv_complete_order, "field 'tvCompleteOrder'");
    view = finder.findRequiredView(source, R.id.rl_complete_order, "field 'rlCompleteOrder' and method 'onClick'");
    target.rlCompleteOrder = finder.castView(view, R.id.rl_complete_order, "field 'rlCompleteOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all_orders, "field 'llAllOrders' and method 'onClick'");
    target.llAllOrders = finder.castView(view, R.id.ll_all_orders, "field 'llAllOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_collect, "field 'rlMyCollect' and method 'onClick'");
    target.rlMyCollect = finder.castView(view, R.id.rl_my_collect, "field 'rlMyCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_scan_history, "field 'rlScanHistory' and method 'onClick'");
    target.rlScanHistory = finder.castView(view, R.id.rl_scan_history, "field 'rlScanHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_offline, "field 'rlMyOffline' and method 'onClick'");
    target.rlMyOffline = finder.castView(view, R.id.rl_my_offline, "field 'rlMyOffline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_offline_purchase_history, "field 'rlOfflinePurchaseHistory' and method 'onClick'");
    target.rlOfflinePurchaseHistory = finder.castView(view, R.id.rl_offline_purchase_history, "field 'rlOfflinePurchaseHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_suggest, "field 'rlSuggest' and method 'onClick'");
    target.rlSuggest = finder.castView(view, R.id.rl_suggest, "field 'rlSuggest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setup, "field 'rlSetup' and method 'onClick'");
    target.rlSetup = finder.castView(view, R.id.rl_setup, "field 'rlSetup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_arrow_line, "field 'imgArrowLine'");
    target.imgArrowLine = finder.castView(view, R.id.img_arrow_line, "field 'imgArrowLine'");
    view = finder.findRequiredView(source, R.id.tv_my_offline, "field 'tvMyOffline'");
    target.tvMyOffline = finder.castView(view, R.id.tv_my_offline, "field 'tvMyOffline'");
    view = finder.findRequiredView(source, R.id.img_arrow_history, "field 'imgArrowHistory'");
    target.imgArrowHistory = finder.castView(view, R.id.img_arrow_history, "field 'imgArrowHistory'");
    view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
    target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
    view = finder.findRequiredView(source, R.id.tv_wait_settle, "field 'tvWaitSettle'");
    target.tvWaitSettle = finder.castView(view, R.id.tv_wait_settle, "field 'tvWaitSettle'");
    view = finder.findRequiredView(source, R.id.img_settle, "field 'imgSettle'");
    target.imgSettle = finder.castView(view, R.id.img_settle, "field 'imgSettle'");
    view = finder.findRequiredView(source, R.id.rl_settle, "field 'rlSettle' and method 'onClick'");
    target.rlSettle = finder.castView(view, R.id.rl_settle, "field 'rlSettle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The contact-service row has no field in the fragment, so only its click listener is bound,
    // and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_contact_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field assigned in bind so the fragment stops referencing views of a destroyed
   * hierarchy; the click listeners stay on the views and keep a reference to target for as long as
   * those views live.
   */
  @Override
  public void unbind(T target) {
    target.imgUserPic = null;
    target.tvLogin = null;
    target.llUnLogin = null;
    target.tvUseName = null;
    target.tvIntegral = null;
    target.rlLogin = null;
    target.llAccount = null;
    target.tvDeliveredOrder = null;
    target.rlOrderNoPay = null;
    target.tvShippedOrder = null;
    target.rlShippedOrder = null;
    target.tvCompleteOrder = null;
    target.rlCompleteOrder = null;
    target.llAllOrders = null;
    target.rlMyCollect = null;
    target.rlScanHistory = null;
    target.rlMyOffline = null;
    target.rlOfflinePurchaseHistory = null;
    target.rlSuggest = null;
    target.rlSetup = null;
    target.imgArrowLine = null;
    target.tvMyOffline = null;
    target.imgArrowHistory = null;
    target.tvHistory = null;
    target.tvWaitSettle = null;
    target.imgSettle = null;
    target.rlSettle = null;
  }
}
