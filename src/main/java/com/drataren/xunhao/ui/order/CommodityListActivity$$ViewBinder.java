/*
 * Fills CommodityListActivity's title and rvCommodity fields from the layout, casting each view it
 * finds to the field's type, and clears both fields again on unbind.
 */
package com.drataren.xunhao.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.widget.TitleView;

public class CommodityListActivity$$ViewBinder<T extends CommodityListActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.rv_commodity, "field 'rvCommodity'");
        target.rvCommodity = finder.castView(view, R.id.rv_commodity, "field 'rvCommodity'");
    }

    /**
     * Only the activity's references are cleared; the views keep any adapter or listeners the
     * activity gave them.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.rvCommodity = null;
    }
}
