/*
 * Wires PayModeActivity's annotated fields and handlers to the views of its layout. bind looks up
 * each required view in source, casts it to the field's type, stores it on the target and installs
 * listeners that call back into the target. unbind clears the same five fields that bind set.
 */
package com.drataren.xunhao.ui.order;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class PayModeActivity$$ViewBinder<T extends com.drataren.xunhao.ui.order.PayModeActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the
        // inflated layout, so every bound id must exist in activity_pay_mode.
        target.title = finder.castView(finder.findRequiredView(source,  R.id.title, "field 'title'"), R.id.title, "field 'title'");
        view = finder.findRequiredView(source,  R.id.rb_online, "field 'rbOnline' and method 'onCheckedChanged'");
        target.rbOnline = finder.castView(view, R.id.rb_online, "field 'rbOnline'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(finder.castParam(p0, "onCheckedChanged", 0, "onCheckedChanged", 0), p1);
            }
        });
        view = finder.findRequiredView(source,  R.id.rb_delivery, "field 'rbDelivery' and method 'onCheckedChanged'");
        target.rbDelivery = finder.castView(view, R.id.rb_delivery, "field 'rbDelivery'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(finder.castParam(p0, "onCheckedChanged", 0, "onCheckedChanged", 0), p1);
            }
        });
        target.rgPaymentMode = finder.castView(finder.findRequiredView(source,  R.id.rg_payment_mode, "field 'rgPaymentMode'"), R.id.rg_payment_mode, "field 'rgPaymentMode'");
        view = finder.findRequiredView(source,  R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        // The debouncing listener filters out repeated clicks that arrive before the first one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Dropping the view references lets the views be collected once the target is done with
        // them.
        target.title = null;
        target.rbOnline = null;
        target.rbDelivery = null;
        target.rgPaymentMode = null;
        target.btnConfirm = null;
    }
}
