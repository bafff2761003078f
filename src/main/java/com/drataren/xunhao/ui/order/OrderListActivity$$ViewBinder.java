/*
 * Binds an OrderListActivity to its layout. bind looks up the title bar, the order RecyclerView
 * and the SwipeRefreshLayout by id and assigns them to the activity's fields, and unbind sets
 * those fields back to null.
 */
package com.drataren.xunhao.ui.order;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drataren.xunhao.cloud.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.rvOrderList = finder.castView(finder.findRequiredView(source, R.id.rv_order_list, "field 'rvOrderList'"), R.id.rv_order_list, "field 'rvOrderList'");
        target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id
                .swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity must not use these view fields until bind runs again.
        target.title = null;
        target.rvOrderList = null;
        target.swipeRefreshLayout = null;
    }
}
