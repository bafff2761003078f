/*
 * Connects the popup's close icon, tab row, area list and root layout to the target's fields. bind
 * looks up each view by id in the source, treats it as required, and casts it to the field's type.
 * unbind sets the same four fields back to null so the target no longer holds those views.
 */
package com.drataren.xunhao.ui.shoppingcart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drataren.xunhao.cloud.R;

public class SelectAreaPPW$$ViewBinder<T extends SelectAreaPPW> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // One holder is reused for every lookup. A missing id fails with the quoted field name in
        // the error message.
        View view;
        view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
        target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
        view = finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'");
        target.llTab = finder.castView(view, R.id.ll_tab, "field 'llTab'");
        view = finder.findRequiredView(source, R.id.rv_area, "field 'rvArea'");
        target.rvArea = finder.castView(view, R.id.rv_area, "field 'rvArea'");
        view = finder.findRequiredView(source, R.id.ppw_layout, "field 'ppwLayout'");
        target.ppwLayout = finder.castView(view, R.id.ppw_layout, "field 'ppwLayout'");
    }

    @Override
    public void unbind(T target) {
        target.imgClose = null;
        target.llTab = null;
        target.rvArea = null;
        target.ppwLayout = null;
    }
}
