/*
 * Wires the bank info screen's title bar, three input fields and tip text to the activity, and
 * sends taps on the save button to save(). Every lookup is required, so a missing id or a view of
 * the wrong type fails during bind with a message naming the field or method.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class BankInfoActivity$$ViewBinder<T extends BankInfoActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.et_card_no, "field 'mEtCardNo'");
        target.mEtCardNo = finder.castView(view, R.id.et_card_no, "field 'mEtCardNo'");
        view = finder.findRequiredView(source, R.id.et_account_holder, "field 'mEtAccountHolder'");
        target.mEtAccountHolder = finder.castView(view, R.id.et_account_holder, "field 'mEtAccountHolder'");
        view = finder.findRequiredView(source, R.id.et_bank, "field 'mEtBank'");
        target.mEtBank = finder.castView(view, R.id.et_bank, "field 'mEtBank'");
        view = finder.findRequiredView(source, R.id.tv_bank_info_tip, "field 'mTvBankInfoTip'");
        target.mTvBankInfoTip = finder.castView(view, R.id.tv_bank_info_tip, "field 'mTvBankInfoTip'");
        // The save button is not kept in a field; it only receives a click listener, which is why
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
        // The debouncing listener ignores further taps until the main thread has re-enabled it, so
        // a rapid double tap calls save only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.save();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitleView = null;
        target.mEtCardNo = null;
        target.mEtAccountHolder = null;
        target.mEtBank = null;
        target.mTvBankInfoTip = null;
    }
}
