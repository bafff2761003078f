/*
 * Binds an OrderResultActivity to its layout. bind assigns the title bar, the failure text, the
 * pay method and amount texts and the pay-info block to the activity's fields, and attaches click
 * handlers that forward the review-order and back-home buttons to reViewOrderClick and
 * goBackHomeClick.
 */
package com.drataren.xunhao.ui.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class OrderResultActivity$$ViewBinder<T extends OrderResultActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.tvPayFailure = finder.castView(finder.findRequiredView(source, R.id.tv_pay_failure, "field 'tvPayFailure'"), R.id.tv_pay_failure, "field 'tvPayFailure'");
        target.tvPayMethod = finder.castView(finder.findRequiredView(source, R.id.tv_pay_method, "field 'tvPayMethod'"), R.id.tv_pay_method, "field 'tvPayMethod'");
        target.tvPayAmount = finder.castView(finder.findRequiredView(source, R.id.tv_pay_amount, "field 'tvPayAmount'"), R.id.tv_pay_amount, "field 'tvPayAmount'");
        target.titlePayInfo = finder.castView(finder.findRequiredView(source, R.id.title_pay_info, "field 'titlePayInfo'"), R.id.title_pay_info, "field 'titlePayInfo'");
        // Both buttons are looked up as required views; each handler captures the final target and
        // calls its method on every accepted click.
        View view = finder.findRequiredView(source, R.id.btn_review_order, "method 'reViewOrderClick'");
        // DebouncingOnClickListener drops taps that follow an accepted one in quick succession, so
        // a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.reViewOrderClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_go_back_home, "method 'goBackHomeClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goBackHomeClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the click listeners set in bind stay attached to their
        // buttons.
        target.title = null;
        target.tvPayFailure = null;
        target.tvPayMethod = null;
        target.tvPayAmount = null;
        target.titlePayInfo = null;
    }
}
