/*
 * Binds ConfirmPayActivity's five view fields from its layout and routes their events. Both
 * checkboxes share one method, onCheckedChanged, and the confirm button calls onClick through a
 * debouncing listener. Each lookup fails with its quoted description if the id is missing from the
 * layout.
 */
package com.drataren.xunhao.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.widget.TitleView;

public class ConfirmPayActivity$$ViewBinder<T extends ConfirmPayActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        // The description names both the field and the method because this one view supplies both.
        view = finder.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb' and method 'onCheckedChanged'");
        target.cbZfb = finder.castView(view, R.id.cb_zfb, "field 'cbZfb'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // castParam turns the CompoundButton the platform passes into the CheckBox the
                // target method declares; p1 is the new checked state.
                target.onCheckedChanged(finder.<CheckBox>castParam(p0, "onCheckedChanged", 0, "onCheckedChanged", 0), p1);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_wx, "field 'cbWx' and method 'onCheckedChanged'");
        target.cbWx = finder.castView(view, R.id.cb_wx, "field 'cbWx'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(finder.<CheckBox>castParam(p0, "onCheckedChanged", 0, "onCheckedChanged", 0), p1);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        // The debouncing listener drops taps that arrive before its posted re-enable runs, so a
        // quick double tap reaches onClick once and cannot start two payment requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.tvAmount = null;
        target.cbZfb = null;
        target.cbWx = null;
        target.btnConfirm = null;
    }
}
