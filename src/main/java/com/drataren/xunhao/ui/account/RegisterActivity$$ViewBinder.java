/*
 * Connects RegisterActivity to its layout. It finds thirteen views by id and casts each into the
 * matching field. The personal and merchant tab views, the get-codes button and the register
 * button also get click listeners. Each listener calls the matching method on the activity
 * (showPersonalRegister, showMerchantRegister, getCodes, register). unbind sets all thirteen
 * fields back to null and leaves the listeners on the views.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class RegisterActivity$$ViewBinder
        <T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a click listener, so the same lookup
        // result serves both.
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // and castView fails if the view is not of the field's type.
        target.title = finder.castView(finder.findRequiredView(source,
                R.id.title, "field 'title'"), R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tab_personal_register,
                "field 'tabPersonalRegister' and method 'showPersonalRegister'");
        target.tabPersonalRegister = finder.castView(view, R.id.tab_personal_register,
                "field 'tabPersonalRegister'");
        // The debouncing listener from the library drops repeat clicks that arrive in quick
        // succession, so a double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showPersonalRegister();
            }
        });
        view = finder.findRequiredView(source, R.id.tab_merchants_register,
                "field 'tabMerchantsRegister' and method 'showMerchantRegister'");
        target.tabMerchantsRegister = finder.castView(view, R.id.tab_merchants_register,
                "field 'tabMerchantsRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showMerchantRegister();
            }
        });
        target.edtUserName = finder.castView(finder.findRequiredView(source,
                R.id.edt_user_name, "field 'edtUserName'"), R.id.edt_user_name, "field 'edtUserName'");
        target.edtPwd = finder.castView(finder.findRequiredView(source,
                R.id.edt_pwd, "field 'edtPwd'"), R.id.edt_pwd, "field 'edtPwd'");
        target.edtApName = finder.castView(finder.findRequiredView(source,
                R.id.edt_ap_name, "field 'edtApName'"), R.id.edt_ap_name, "field 'edtApName'");
        target.edtCompanyName = finder.castView(finder.findRequiredView(source,
                R.id.edt_company_name, "field 'edtCompanyName'"), R.id.edt_company_name,
                "field 'edtCompanyName'");
        target.edtAddress = finder.castView(finder.findRequiredView(source,
                R.id.edt_address, "field 'edtAddress'"), R.id.edt_address, "field 'edtAddress'");
        target.edtInvitationCode = finder.castView(finder.findRequiredView(source,
                R.id.edt_invitation_code, "field 'edtInvitationCode'"), R.id.edt_invitation_code,
                "field 'edtInvitationCode'");
        target.edtPhone = finder.castView(finder.findRequiredView(source,
                R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
        target.edtCodes = finder.castView(finder.findRequiredView(source,
                R.id.edt_codes, "field 'edtCodes'"), R.id.edt_codes, "field 'edtCodes'");
        // The description names both the field and the method, so a missing view is reported for
        // both.
        view = finder.findRequiredView(source, R.id.btn_get_codes,
                "field 'btnGetCodes' and method 'getCodes'");
        target.btnGetCodes = finder.castView(view, R.id.btn_get_codes, "field 'btnGetCodes'");
        // Clicking this button starts the code request through the activity's getCodes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.getCodes();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_register_and_login,
                "field 'btnRegisterAndLogin' and method 'register'");
        target.btnRegisterAndLogin = finder.castView(view, R.id.btn_register_and_login,
                "field 'btnRegisterAndLogin'");
        // Clicking this button runs the activity's validation and submission in register.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.register();
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.tabPersonalRegister = null;
        target.tabMerchantsRegister = null;
        target.edtUserName = null;
        target.edtPwd = null;
        target.edtApName = null;
        target.edtCompanyName = null;
        target.edtAddress = null;
        target.edtInvitationCode = null;
        target.edtPhone = null;
        target.edtCodes = null;
        target.btnGetCodes = null;
        target.btnRegisterAndLogin = null;
    }
}
