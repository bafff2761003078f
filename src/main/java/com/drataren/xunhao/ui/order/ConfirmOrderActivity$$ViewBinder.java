/*
 * Connects each widget field of a ConfirmOrderActivity to its view in the inflated layout and
 * routes clicks on seven of those views to the activity's single onClick method. bind must run
 * after the content view is set, because every lookup is required and fails if the id is absent;
 * unbind later clears the same 23 fields so the activity no longer holds view references once it
 * lets the layout go.
 */
package com.drataren.xunhao.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.widget.TitleView;

/**
 * Typed on T extends ConfirmOrderActivity so field writes and onClick calls reach the activity's
 * package-private members directly, without reflection.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable view, because the found View must both be cast into its field and
    // receive a listener.
    View view;
    // findRequiredView throws when the id is missing; the description string goes into that error
    // so it names the field and method that needed the view.
    view = finder.findRequiredView(source, R.id.btn_merchant_shipping, "field 'btnMerchantShipping' and method 'onClick'");
    // castView converts the found View to the field's declared type (here RadioButton); a mismatch
    // is reported using the same field description.
    target.btnMerchantShipping = finder.castView(view, R.id.btn_merchant_shipping, "field 'btnMerchantShipping'");
    // ButterKnife's debouncing listener ignores a click that follows another too quickly, so a
    // fast double tap calls onClick once; doClick forwards the view so onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pick_up_the_goods, "field 'btnPickUpTheGoods' and method 'onClick'");
    target.btnPickUpTheGoods = finder.castView(view, R.id.btn_pick_up_the_goods, "field 'btnPickUpTheGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one expression, since no local reference
    // is needed afterwards.
    target.rgRetrieve = finder.castView(finder.findRequiredView(source, R.id.rg_retrieve, "field 'rgRetrieve'"), R.id.rg_retrieve, "field 'rgRetrieve'");
    target.imgAddress = finder.castView(finder.findRequiredView(source, R.id.img_address, "field 'imgAddress'"), R.id.img_address, "field 'imgAddress'");
    target.tvReceiver = finder.castView(finder.findRequiredView(source, R.id.tv_receiver, "field 'tvReceiver'"), R.id.tv_receiver, "field 'tvReceiver'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.rvCommodityImg = finder.castView(finder.findRequiredView(source, R.id.rv_commodity_img, "field 'rvCommodityImg'"), R.id.rv_commodity_img, "field 'rvCommodityImg'");
    target.tvTotalNum = finder.castView(finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'"), R.id.tv_total_num, "field 'tvTotalNum'");
    target.tvPaymentMethod = finder.castView(finder.findRequiredView(source, R.id.tv_payment_method, "field 'tvPaymentMethod'"), R.id.tv_payment_method, "field 'tvPaymentMethod'");
    target.tvInvoiceInfo = finder.castView(finder.findRequiredView(source, R.id.tv_invoice_info, "field 'tvInvoiceInfo'"), R.id.tv_invoice_info, "field 'tvInvoiceInfo'");
    // The place-order button gets the same debounced routing, which keeps a double tap from
    // submitting the order twice.
    view = finder.findRequiredView(source, R.id.btn_place, "field 'btnPlace' and method 'onClick'");
    target.btnPlace = finder.castView(view, R.id.btn_place, "field 'btnPlace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCombined = finder.castView(finder.findRequiredView(source, R.id.tv_combined, "field 'tvCombined'"), R.id.tv_combined, "field 'tvCombined'");
    // The title bar is a custom TitleView; castView applies to it the same way as to the platform
    // widgets.
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.rlShippingAddress = finder.castView(finder.findRequiredView(source, R.id.rl_shipping_address, "field 'rlShippingAddress'"), R.id.rl_shipping_address, "field 'rlShippingAddress'");
    target.tvDeliveredAddress = finder.castView(finder.findRequiredView(source, R.id.tv_delivered_address, "field 'tvDeliveredAddress'"), R.id.tv_delivered_address, "field 'tvDeliveredAddress'");
    target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    // Despite its prefix, this id is bound to a LinearLayout field, and castView checks the type
    // against that field, not the name.
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_commodity, "field 'llCommodity' and method 'onClick'");
    target.llCommodity = finder.castView(view, R.id.ll_commodity, "field 'llCommodity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_payment_method, "field 'llPaymentMethod' and method 'onClick'");
    target.llPaymentMethod = finder.castView(view, R.id.ll_payment_method, "field 'llPaymentMethod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invoice_info, "field 'llInvoiceInfo' and method 'onClick'");
    target.llInvoiceInfo = finder.castView(view, R.id.ll_invoice_info, "field 'llInvoiceInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommodityAmount = finder.castView(finder.findRequiredView(source, R.id.tv_commodity_amount, "field 'tvCommodityAmount'"), R.id.tv_commodity_amount, "field 'tvCommodityAmount'");
    target.tvCourierFees = finder.castView(finder.findRequiredView(source, R.id.tv_courier_fees, "field 'tvCourierFees'"), R.id.tv_courier_fees, "field 'tvCourierFees'");
  }

  /**
   * Nulls every field that bind assigned, in the same order; the click listeners stay on the views
   * themselves and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.btnMerchantShipping = null;
    target.btnPickUpTheGoods = null;
    target.rgRetrieve = null;
    target.imgAddress = null;
    target.tvReceiver = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rvCommodityImg = null;
    target.tvTotalNum = null;
    target.tvPaymentMethod = null;
    target.tvInvoiceInfo = null;
    target.btnPlace = null;
    target.tvCombined = null;
    target.title = null;
    target.rlShippingAddress = null;
    target.tvDeliveredAddress = null;
    target.imgRight = null;
    target.rlAddress = null;
    target.llCommodity = null;
    target.llPaymentMethod = null;
    target.llInvoiceInfo = null;
    target.tvCommodityAmount = null;
    target.tvCourierFees = null;
  }
}
