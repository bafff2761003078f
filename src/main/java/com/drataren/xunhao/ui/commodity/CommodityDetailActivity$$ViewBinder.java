/*
 * Connects a CommodityDetailActivity to its inflated layout. bind looks up each view by resource
 * id, casts it into the matching field of the target, and attaches click listeners that forward to
 * the target's handler methods. unbind undoes only the field half of that work by nulling every
 * field that bind assigned. Every lookup is a required one, so bind can only run once the layout
 * exists. The target's fields and handlers are assigned and called directly, so they must not be
 * private.
 */
package com.drataren.xunhao.ui.commodity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

/**
 * The type bound T lets one binder serve CommodityDetailActivity or any subclass, with handler
 * calls dispatched on that instance.
 */
public class CommodityDetailActivity$$ViewBinder<T extends CommodityDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair first finds the view under its id, then casts it to the declared field type. A
        // type mismatch fails inside castView with the same description text.
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.vp_image, "field 'mVpImage'");
        target.mVpImage = finder.castView(view, R.id.vp_image, "field 'mVpImage'");
        // tv_collect carries both a field and a handler, so the one View reference is cast for the
        // field and then reused for setOnClickListener.
        view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'collect'");
        target.mTvCollect = finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
        // The debouncing base class drops a click that arrives while an earlier one is still being
        // dispatched, so a fast double tap reaches collect once. doClick passes the tapped view on
        // unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collect(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_2_shopping_cart, "field 'mTv2ShoppingCart' and method 'go2ShoppingCart'");
        target.mTv2ShoppingCart = finder.castView(view, R.id.tv_2_shopping_cart, "field 'mTv2ShoppingCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go2ShoppingCart(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.commodity_name, "field 'mCommodityName'");
        target.mCommodityName = finder.castView(view, R.id.commodity_name, "field 'mCommodityName'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_sales, "field 'mTvSales'");
        target.mTvSales = finder.castView(view, R.id.tv_sales, "field 'mTvSales'");
        view = finder.findRequiredView(source, R.id.ib_subtract, "field 'mIbSubtract'");
        target.mIbSubtract = finder.castView(view, R.id.ib_subtract, "field 'mIbSubtract'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
        target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
        view = finder.findRequiredView(source, R.id.ib_add, "field 'mIbAdd'");
        target.mIbAdd = finder.castView(view, R.id.ib_add, "field 'mIbAdd'");
        view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.index_view, "field 'mIndexView'");
        target.mIndexView = finder.castView(view, R.id.index_view, "field 'mIndexView'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        view = finder.findRequiredView(source, R.id.tv_is_in_stock, "field 'mTvIsInStock'");
        target.mTvIsInStock = finder.castView(view, R.id.tv_is_in_stock, "field 'mTvIsInStock'");
        view = finder.findRequiredView(source, R.id.tv_express_money_tips, "field 'mTvExpressMoneyTips'");
        target.mTvExpressMoneyTips = finder.castView(view, R.id.tv_express_money_tips, "field 'mTvExpressMoneyTips'");
        view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
        target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
        view = finder.findRequiredView(source, R.id.web_view_description, "field 'mWebViewDescription'");
        target.mWebViewDescription = finder.castView(view, R.id.web_view_description, "field 'mWebViewDescription'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
        target.mTvNoData = finder.castView(view, R.id.tv_no_data, "field 'mTvNoData'");
        view = finder.findRequiredView(source, R.id.ll_container_detail, "field 'mLlContainerDetail'");
        target.mLlContainerDetail = finder.castView(view, R.id.ll_container_detail, "field 'mLlContainerDetail'");
        view = finder.findRequiredView(source, R.id.tv_customer_service, "field 'mTvCustomerService' and method 'customerService'");
        target.mTvCustomerService = finder.castView(view, R.id.tv_customer_service, "field 'mTvCustomerService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.customerService(p0);
            }
        });
        // tv_add_2_shopping_cart and ll_select_address only carry handlers, so no field is
        // assigned and the view is fetched just to receive a listener. add2ShoppingCart takes no
        // argument, so p0 is not forwarded.
        view = finder.findRequiredView(source, R.id.tv_add_2_shopping_cart, "method 'add2ShoppingCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add2ShoppingCart();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_select_address, "method 'onSelectAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectAddress(p0);
            }
        });
    }

    /**
     * Clears the twenty view fields set in bind so the target stops holding its views. Listeners
     * attached in bind are not removed here and stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mTitleView = null;
        target.mVpImage = null;
        target.mTvCollect = null;
        target.mTv2ShoppingCart = null;
        target.mCommodityName = null;
        target.mTvPrice = null;
        target.mTvSales = null;
        target.mIbSubtract = null;
        target.mTvNum = null;
        target.mIbAdd = null;
        target.mContainer = null;
        target.mIndexView = null;
        target.mTvAddress = null;
        target.mTvIsInStock = null;
        target.mTvExpressMoneyTips = null;
        target.mTvUnit = null;
        target.mWebViewDescription = null;
        target.mTvNoData = null;
        target.mLlContainerDetail = null;
        target.mTvCustomerService = null;
    }
}
