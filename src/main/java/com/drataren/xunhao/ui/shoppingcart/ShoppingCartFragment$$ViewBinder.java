/*
 * Connects the shopping-cart screen's layout to the fields and click handlers of a
 * ShoppingCartFragment. bind looks up each view by id under the given source, casts it to the
 * field's type and stores it on the target. It also attaches listeners that forward check changes
 * and clicks back to the target. unbind clears the same fields so the fragment no longer holds the
 * views.
 */
package com.drataren.xunhao.ui.shoppingcart;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class ShoppingCartFragment$$ViewBinder<T extends ShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each findRequiredView fails with the
        // quoted description if the layout lacks that id, so every id below must exist in the
        // inflated layout.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.rl_top_operation, "field 'rlTopOperation'");
        target.rlTopOperation = finder.castView(view, R.id.rl_top_operation, "field 'rlTopOperation'");
        view = finder.findRequiredView(source, R.id.tv_combined, "field 'tvCombined'");
        target.tvCombined = finder.castView(view, R.id.tv_combined, "field 'tvCombined'");
        view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
        target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
        view = finder.findRequiredView(source, R.id.rl_bottom_operation, "field 'rlBottomOperation'");
        target.rlBottomOperation = finder.castView(view, R.id.rl_bottom_operation, "field 'rlBottomOperation'");
        view = finder.findRequiredView(source, R.id.rv_shopping_cart, "field 'rvShoppingCart'");
        target.rvShoppingCart = finder.castView(view, R.id.rv_shopping_cart, "field 'rvShoppingCart'");
        // The top checkbox gets two listeners. Any change to its checked state, including
        // setChecked calls made from code, reaches onCheckChange. A user tap reaches onClick as
        // well.
        view = finder.findRequiredView(source, R.id.cb_cart_top, "field 'cbCartTop', method 'onCheckChange', and method 'onClick'");
        target.cbCartTop = finder.castView(view, R.id.cb_cart_top, "field 'cbCartTop'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton p0,
                            boolean p1
                    ) {
                        // Only the new checked state is passed on; the CompoundButton argument is
                        // dropped.
                        target.onCheckChange(p1);
                    }
                });
        // The debounced listener drops a second tap that arrives before the first one has been
        // handled, so one rapid double tap toggles only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The bottom checkbox forwards only clicks; its checked state is driven from onCheckChange
        // of the top checkbox.
        view = finder.findRequiredView(source, R.id.cb_cart_bottom, "field 'cbCartBottom' and method 'onClick'");
        target.cbCartBottom = finder.castView(view, R.id.cb_cart_bottom, "field 'cbCartBottom'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_billing, "field 'btnBilling' and method 'onClick'");
        target.btnBilling = finder.castView(view, R.id.btn_billing, "field 'btnBilling'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_operate_normal, "field 'rlOperateNormal'");
        target.rlOperateNormal = finder.castView(view, R.id.rl_operate_normal, "field 'rlOperateNormal'");
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_operate_edit, "field 'rlOperateEdit'");
        target.rlOperateEdit = finder.castView(view, R.id.rl_operate_edit, "field 'rlOperateEdit'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
        // btn_collect is looked up only to attach its click handler; no field keeps it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_collect, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are nulled. Listeners set in bind stay on the views, and the
        // fragment's code checks fields such as tvCombined for null before using them after this
        // point.
        target.title = null;
        target.rlTopOperation = null;
        target.tvCombined = null;
        target.tvTotal = null;
        target.rlBottomOperation = null;
        target.rvShoppingCart = null;
        target.cbCartTop = null;
        target.cbCartBottom = null;
        target.btnBilling = null;
        target.rlOperateNormal = null;
        target.btnDelete = null;
        target.rlOperateEdit = null;
        target.mRefreshLayout = null;
    }
}
