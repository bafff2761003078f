/*
 * Wires the two buttons in CancelPayDialog's layout to its onSure and onCancel handlers, finding
 * each view through the Finder on the given source.
 */
package com.drataren.xunhao.ui.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class CancelPayDialog$$ViewBinder<T extends CancelPayDialog> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // Fails with this quoted description if the layout has no view with this id; the tv_cancel
        // lookup below behaves the same way.
        view = finder.findRequiredView(source, R.id.tv_sure, "method 'onSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSure(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel(p0);
            }
        });
    }

    /**
     * There is nothing to release, because the dialog has no bound fields, only listeners on its
     * views.
     */
    @Override
    public void unbind(T target) {
    }
}
