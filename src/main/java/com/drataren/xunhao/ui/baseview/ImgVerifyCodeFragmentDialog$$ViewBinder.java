/*
 * Wires an ImgVerifyCodeFragmentDialog's views and click handlers from a root view using
 * ButterKnife's Finder. bind looks up each required view by id and casts it into the matching
 * dialog field. It also attaches debounced click listeners that forward to the dialog's onCancel,
 * onSure and onCodeRefresh methods. unbind clears the five view fields. The dialog calls bind in
 * onCreateView and unbind in onDestroyView.
 */
package com.drataren.xunhao.ui.baseview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class ImgVerifyCodeFragmentDialog$$ViewBinder<T extends ImgVerifyCodeFragmentDialog> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails if the id is not in the layout, and the description string names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
        target.edtCode = finder.castView(view, R.id.edt_code, "field 'edtCode'");

        view = finder.findRequiredView(source, R.id.img_code, "field 'imgCode'");
        target.imgCode = finder.castView(view, R.id.img_code, "field 'imgCode'");

        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        // The debouncing listener ignores rapid repeat taps, so a double tap on cancel or confirm
        // does not run the handler twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                target.onCancel(clicked);
            }

        });

        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onSure'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                target.onSure(clicked);
            }

        });

        // The refresh image is looked up only to attach its listener. No field holds it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.img_refresh, "method 'onCodeRefresh'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                target.onCodeRefresh();
            }

        });
    }

    @Override
    public void unbind(T target) {

        target.tvTitle = null;
        target.edtCode = null;
        target.imgCode = null;
        target.tvCancel = null;
        target.tvSure = null;
    }
}
