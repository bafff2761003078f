/*
 * Binds the bind-email screen's title, password, email and code fields and both buttons to the
 * activity, and sends taps on the two buttons to getCodes and onBindClick. One view variable is
 * reused for every lookup, so each listener is attached right after its own button is found.
 * unbind clears all six fields.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class BindEmailActivity$$ViewBinder<T extends BindEmailActivity> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
        target.edtPwd = finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
        view = finder.findRequiredView(source, R.id.edt_new_email, "field 'edtNewEmail'");
        target.edtNewEmail = finder.castView(view, R.id.edt_new_email, "field 'edtNewEmail'");
        view = finder.findRequiredView(source, R.id.edt_codes, "field 'edtCodes'");
        target.edtCodes = finder.castView(view, R.id.edt_codes, "field 'edtCodes'");
        // The get-codes button is both stored and given a listener, because the activity passes
        // the stored reference to its base class through setBtnGetCodes.
        view = finder.findRequiredView(source, R.id.btn_get_codes, "field 'btnGetCodes' and method 'getCodes'");
        target.btnGetCodes = finder.castView(view, R.id.btn_get_codes, "field 'btnGetCodes'");
        // Debouncing ignores taps that arrive before the previous click has been released on the
        // main thread, so a double tap requests only one code.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.getCodes();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onBindClick'");
        target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
        // The same debouncing applies to the bind button and limits duplicate bind requests from
        // rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBindClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.edtPwd = null;
        target.edtNewEmail = null;
        target.edtCodes = null;
        target.btnGetCodes = null;
        target.btnBind = null;
    }
}
