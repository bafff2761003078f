/*
 * Connects the about screen's title bar and three text views to the activity's fields when bind
 * runs, and clears those fields again in unbind. Each lookup is required, so a layout lacking one
 * of these ids, or holding a view of the wrong type, fails at bind time with an error naming the
 * field.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drataren.xunhao.cloud.R;

public class AboutUSActivity$$ViewBinder<T extends AboutUSActivity> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode'");
        target.tvVersionCode = finder.castView(view, R.id.tv_version_code, "field 'tvVersionCode'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
        target.tvQq = finder.castView(view, R.id.tv_qq, "field 'tvQq'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views, so any use of them
        // after unbind throws a NullPointerException.
        target.title = null;
        target.tvVersionCode = null;
        target.tvPhone = null;
        target.tvQq = null;
    }
}
