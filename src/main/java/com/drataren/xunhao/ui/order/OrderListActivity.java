/*
 * Shows a paged list of orders, filtered by the integer state passed in the launch intent, and
 * lets the user act on each order. onCreate reads the state, builds the title and adapter, then
 * asks OrderListActivityPresenter for page mPage. The presenter answers through the
 * IOrderListActivity callbacks: setOrderListSuccess replaces mData, addOrderListSuccess appends to
 * the adapter, and both advance mPage. Pull-to-refresh and an UpdateOrderListEvent reset mPage to
 * 1, while load-more requests the current mPage. Cancel, confirm-receipt and delete each ask for
 * confirmation and show a progress dialog, which the matching success or failure callback
 * dismisses.
 */
package com.drataren.xunhao.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.a.a.DebugLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.UpdateOrderListEvent;
import com.drataren.xunhao.model.entity.order.Order;
import com.drataren.xunhao.presenter.order.OrderListActivityPresenter;
import com.drataren.xunhao.ui.baseview.BaseListActivity;
import com.drataren.xunhao.ui.order.adapter.OrderListAdapter;
import com.drataren.xunhao.ui.order.interf.IOrderListActivity;
import com.drataren.xunhao.ui.shoppingcart.ShoppingCartActivity;
import com.drataren.xunhao.ui.widget.RecyclerViewItemDecoration;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.DialogUtils;
import com.drataren.xunhao.util.ToastUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's orders for the state filter given at launch. It supports pull-to-refresh, paged
 * loading, and per-item actions: pay, cancel, confirm receipt, delete and buy again. The adapter's
 * item and child click listeners are registered in initRecyclerView.
 */
public class OrderListActivity extends BaseListActivity implements SwipeRefreshLayout.OnRefreshListener,
        OnRecyclerViewItemChildClickListener, OnRecyclerViewItemClickListener, IOrderListActivity {
    /**
     * Intent extra key for the state filter; startActivity writes it and getState reads it.
     */
    private static final String STATE = "state";

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    OrderListAdapter mAdapter;
    /**
     * mData is the list handed to the adapter; removeItem and updateOrderStateSuccess change it in
     * place and then notify the adapter at the affected index.
     */
    List<Order> mData = new ArrayList<>();

    OrderListActivityPresenter mPresenter;

    /**
     * State filter: 0 shows all orders and 1 to 3 choose the titles in initTitle. It also decides
     * in updateOrderStateSuccess whether a changed order is removed or updated.
     */
    private int mState = 0;

    /**
     * 取消订单
     */
    private void cancelOrder(final Order order) {
        DialogUtils.showCommonTipDialog(this, "确定取消订单？", new DialogUtils.DialogCallback() {
            @Override
            public void onLeftButton() {

            }

            @Override
            public void onRightButton() {
                // The progress dialog stays up until updateOrderStateSuccess or
                // updateOrderStateFailure dismisses it.
                showProgressDialog("正在取消订单..");
                mPresenter.updateOrderState(order.getOrderID(), 5);
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmShip(final Order order) {
        DialogUtils.showCommonTipDialog(this, "确认收货？", new DialogUtils.DialogCallback() {
            @Override
            public void onLeftButton() {

            }

            @Override
            public void onRightButton() {
                showProgressDialog("正在确认收货...");
                // Same path as cancelOrder, but it requests state 4 instead of 5.
                mPresenter.updateOrderState(order.getOrderID(), 4);
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrder(final Order order) {
        DialogUtils.showCommonTipDialog(this, "确认删除订单？", new DialogUtils.DialogCallback() {
            @Override
            public void onLeftButton() {

            }

            @Override
            public void onRightButton() {
                showProgressDialog("正在删除订单..");
                // Answered by deleteOrderSuccess, which removes the row locally, or by
                // deleteOrderFailure, which shows the error code.
                mPresenter.deleteOrder(order.getOrderID());
            }
        });
    }

    /**
     * 获取订单列表
     */
    private void getOrderList() {
        // Requests page mPage, inherited from BaseListActivity, with the current filter; callers
        // that want a fresh list set mPage to 1 first.
        mPresenter.getOrderList(mPage, mState);
    }

    /**
     * 获取所需显示类型
     */
    private void getState() {
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra falls back to 0, the all-orders view.
            mState = intent.getIntExtra(STATE, 0);
        }
    }

    /**
     * 初始化具体内容
     */
    private void initRecyclerView() {
        rvOrderList.addItemDecoration(new RecyclerViewItemDecoration(0, ContextCompat.getColor
                (this, R.color.themeColorGray), 30, 0, 0));
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderListAdapter(mData);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        // Must come after getState so the adapter gets the launch filter rather than the field's
        // initial 0.
        mAdapter.setState(mState);
        mAdapter.openLoadAnimation();
        mAdapter.openLoadMore(1, true);
        // Load-more events arrive in onLoadMoreRequested, which fetches the next page.
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        rvOrderList.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }


    /**
     * 初始化标题
     */
    private void initTitle() {
        title.setImgLeft(finishListener);
        switch (mState) {
            case 0:
                title.setTitle(R.string.order_state_all);
                break;
            case 1:
                title.setTitle(R.string.order_state_not_pay);
                break;
            case 2:
                title.setTitle(R.string.order_state_not_deliver);
                break;
            case 3:
                title.setTitle(R.string.order_state_not_receiving);
                break;
            // Other state values leave the title text unset.
            default:
                break;
        }
    }

    private void removeItem(String orderID) {
        if (isFinishing()) {
            return;
        }
        // Stops at the first matching ID, so later duplicates stay. Returning right after the
        // removal also ends the for-each before it walks the modified list again.
        for (Order order : mData) {
            if (orderID.equals(order.getOrderID())) {
                int index = mData.indexOf(order);
                mData.remove(index);
                mAdapter.notifyItemRemoved(index);
                return;
            }
        }
    }

    public static void startActivity(Context context, int state) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra(STATE, state);
        context.startActivity(intent);
    }

    @Override
    public void addOrderListSuccess(boolean isLastPage, final List<Order> list) {
        this.mIsLastPage = isLastPage;
        // An empty or null page shows the empty view, but the adapter is still told whether
        // loading more should continue.
        if (null == list || list.size() < 1) {
            showEmptyView(mAdapter, rvOrderList);
        }
        swipeRefreshLayout.setRefreshing(false);
        // The adapter update is posted to the RecyclerView's queue, so it runs after this callback
        // returns; by then mPage has already been incremented.
        rvOrderList.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataChangedAfterLoadMore(list, !mIsLastPage);
                DebugLog.debug(mData.size());
            }
        });
        // After each successful page, mPage names the next page to request; for example, it goes
        // from 1 to 2 after a refresh.
        mPage++;
    }

    @Override
    public void deleteOrderFailure(int code, String msg) {
        dismissProgressDialog();
        ToastUtil.showErrorShort(code);
    }

    @Override
    public void deleteOrderSuccess(String orderID) {
        dismissProgressDialog();
        ToastUtil.showShort("删除订单成功！");
        // Removes the row locally instead of reloading the list.
        removeItem(orderID);
    }

    @Override
    public void getDataFailure(int code, String msg) {
        dismissProgressDialog();
        // Leaves the loading view so the screen is not stuck on it when the first request fails.
        showDataView();
        ToastUtil.showErrorShort(code);
    }

    @Override
    protected boolean isGetOnBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        mPresenter = new OrderListActivityPresenter(this);
        // Must run before initTitle and initRecyclerView, which read mState for the title and the
        // adapter.
        getState();
        initTitle();
        initRecyclerView();
        // The loading view stays until setOrderListSuccess or getDataFailure calls showDataView.
        showLoadingView();
        getOrderList();
    }

    /**
     * item上的按钮点击监听
     *
     * @param adapter  adapter
     * @param view     itemView
     * @param position 所选位置
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (mData.size() >= position) {
            Order order = mData.get(position);
            // Each button id maps to one action; ids not listed are ignored.
            switch (view.getId()) {
                case R.id.btn_not_pay_to_pay://付款
                    ConfirmPayActivity.startActivity(this, order.getOrderID(), order.getMoney());
                    break;
                case R.id.btn_confirm_receiver://确认收货
                    confirmShip(order);
                    break;
                case R.id.btn_complete_buy_again:
                case R.id.btn_not_delivery_buy_again:
                case R.id.btn_default_again:
                    // The cart screen opens right after the commodities are handed to the
                    // presenter, without waiting for any result.
                    mPresenter.buyAgain(order.getCommodities());
                    ShoppingCartActivity.startActivity(this);
                    break;
                case R.id.btn_complete_delete:
                    deleteOrder(order);
                    break;
                case R.id.btn_not_pay_cancel:
                case R.id.btn_not_delivery_cancel_order:
                    cancelOrder(order);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 跳转到订单详情页
     */
    @Override
    public void onItemClick(View view, int position) {
        if (mData.size() < position) {
            ToastUtil.showShort("值越界");
        } else {
            OrderDetailActivity.startActivity(this, mData.get(position).getOrderID());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The base call runs first, then page mPage is requested with the current filter.
        super.onLoadMoreRequested();
        getOrderList();
    }

    /**
     * 更新订单列表
     */
    @Subscribe
    public void onReceiverUpdateOrderList(UpdateOrderListEvent event) {
        // Unlike onRefresh, this shows a progress dialog, which the success or failure callback
        // dismisses.
        showProgressDialog("正在刷新");
        mPage = 1;
        getOrderList();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getOrderList();
    }

    @Override
    public void setOrderListSuccess(boolean isLastPage, final List<Order> list) {
        dismissProgressDialog();
        this.mIsLastPage = isLastPage;
        if (null == list || list.size() < 1) {
            showEmptyView(mAdapter, rvOrderList);
        }
        showDataView();
        swipeRefreshLayout.setRefreshing(false);
        // Replaces the whole list: clears mData, copies in the received orders, then hands mData
        // to the adapter.
        mData.clear();
        if (null != list) {
            mData.addAll(list);
        }
        mAdapter.setNewData(mData);
        // Passing !mIsLastPage keeps load-more enabled only while further pages exist.
        mAdapter.notifyDataChangedAfterLoadMore(!mIsLastPage);
        mPage++;
    }

    @Override
    public void updateOrderStateFailure(int code, String msg) {
        dismissProgressDialog();
        ToastUtil.showErrorShort(code);
    }

    @Override
    public void updateOrderStateSuccess(String orderID, int changeState) {
        dismissProgressDialog();
        ToastUtil.showShort("操作成功！");
        // A filtered list (mState not 0) drops the changed order. The all-orders list keeps it and
        // updates its state in place; for example, confirming receipt sets it to 4 and redraws
        // that row.
        if (mState != 0) {
            removeItem(orderID);
        } else {
            if (isFinishing()) {
                return;
            }
            // Like removeItem, this returns after the first order with a matching ID.
            for (Order order : mData) {
                if (orderID.equals(order.getOrderID())) {
                    int index = mData.indexOf(order);
                    order.setState(changeState);
                    mAdapter.notifyItemChanged(index);
                    return;
                }
            }
        }
    }
}
