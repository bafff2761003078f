/*
 * Shows one order's details and lets the user act on it according to its state. onCreate binds
 * views and builds a RecyclerView whose header and footer hold the order fields. It then asks the
 * presenter for the order whose id came in the intent. The presenter answers through the
 * IOrderDetailActivity callbacks, which store the result in mData and redraw through setView. The
 * bottom buttons map the state to pay, cancel, confirm receipt, delete or buy again, and the
 * commodity list switches between three items and all of them through a footer toggle.
 */
package com.drataren.xunhao.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.UpdateOrderListEvent;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.order.Order;
import com.drataren.xunhao.model.entity.order.OrderDetail;
import com.drataren.xunhao.presenter.order.OrderDetailActivityPresenter;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.commodity.CommodityDetailActivity;
import com.drataren.xunhao.ui.order.adapter.OrderCommodityAdapter;
import com.drataren.xunhao.ui.order.interf.IOrderDetailActivity;
import com.drataren.xunhao.ui.shoppingcart.ShoppingCartActivity;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.DialogUtils;
import com.drataren.xunhao.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements
        OnRecyclerViewItemChildClickListener,
        OnRecyclerViewItemClickListener,
        IOrderDetailActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.tv_order_date)
    TextView tvOrderDate;
    @Bind(R.id.btn_bottom_right)
    Button btnBottomRight;
    @Bind(R.id.btn_bottom_left)
    Button btnBottomLeft;
    @Bind(R.id.ll_bottom)
    RelativeLayout llBottom;
    @Bind(R.id.rv_commodity)
    RecyclerView rvCommodity;

    /**
     * Views inside the header and footer layouts; they are looked up by hand in addTopView and
     * addFootView because those layouts are inflated apart from the activity's content view.
     */
    private ImageView imgRaw;
    private TextView tvListBottom,tvOrderState,tvDeliveredAddress,tvAddress,tvOrderNum,tvReceiver,tvPhone,
            tvReceiverType,tvTrackingNum,tvPayWay,tvInvoiceType,tvInvoiceContent,tvOrderTime,tvTotalAmt,
            tvExpressMoney,tvCommodityMoney;
    private LinearLayout llOrderDetailListBottom, llInvoiceContent,llTrackingNum;
    private RelativeLayout rlShippingAddress;

    /**
     * Intent extra key shared by startActivity and getData.
     */
    private static final String ORDER_ID = "orderId";

    /**
     * Null until getOrderDetailSuccess; the click handlers and the list toggle read it, so they
     * assume the detail has already loaded.
     */
    OrderDetail mData;
    OrderDetailActivityPresenter mPresenter;
    private OrderCommodityAdapter mAdapter;
    /**
     * One list instance that is refilled in place, with setNewData called after each refill.
     */
    private List<Commodity> mShowCommodityList = new ArrayList<>();
    /**
     * Starts at STATE_LIST_SHRINKAGE (0), which matches the three-item view that setReceiverView
     * shows for long lists.
     */
    private int mListState;
    private static final int STATE_LIST_SHRINKAGE = 0;
    private static final int STATE_LIST_SPREAD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must run before initTitle and initRecyclerView, because both use the bound fields.
        ButterKnife.bind(this);

        initTitle();
        initRecyclerView();

        // The presenter is created before getData because getData calls it straight away.
        mPresenter = new OrderDetailActivityPresenter(this);
        getData();

    }

    private void initTitle() {
        title.setImgLeft(finishListener)
                .setTitle(R.string.order_detail);
    }

    private void initRecyclerView() {
        // The adapter starts on the empty list; items arrive in setReceiverView once the detail
        // loads.
        mAdapter = new OrderCommodityAdapter(mShowCommodityList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        rvCommodity.setLayoutManager(new LinearLayoutManager(this));

        rvCommodity.setAdapter(mAdapter);

        // Header and footer are added after the adapter exists, since both are attached through
        // mAdapter.
        addTopView();
        addFootView();
    }

    private void addTopView() {
        // Inflated with rvCommodity as parent but attachToRoot false, so layout params come from
        // the list while the adapter places the view as a header.
        View topView = LayoutInflater.from(this).inflate(R.layout.view_top_order_detail, rvCommodity, false);

        tvOrderNum = (TextView) topView.findViewById(R.id.tv_order_num);
        tvOrderState = (TextView) topView.findViewById(R.id.tv_order_state);
        rlShippingAddress = (RelativeLayout) topView.findViewById(R.id.rl_shipping_address);
        tvDeliveredAddress = (TextView) topView.findViewById(R.id.tv_delivered_address);
        tvAddress = (TextView) topView.findViewById(R.id.tv_address);
        tvReceiver = (TextView) topView.findViewById(R.id.tv_receiver);
        tvPhone = (TextView) topView.findViewById(R.id.tv_phone);
        tvTrackingNum = (TextView) topView.findViewById(R.id.tv_tracking_num);
        llTrackingNum = (LinearLayout) topView.findViewById(R.id.ll_tracking_num);

        mAdapter.addHeaderView(topView);
    }

    private void addFootView() {
        View footView = LayoutInflater.from(this).inflate(R.layout.view_bottom_order_detail, rvCommodity, false);

        llInvoiceContent = (LinearLayout) footView.findViewById(R.id.ll_invoice_content);
        llOrderDetailListBottom = (LinearLayout) footView.findViewById(R.id.ll_order_detail_list_bottom);
        tvReceiverType = (TextView) footView.findViewById(R.id.tv_receiver_type);
        tvPayWay = (TextView) footView.findViewById(R.id.tv_pay_way);
        tvInvoiceType = (TextView) footView.findViewById(R.id.tv_invoice_type);
        tvInvoiceContent = (TextView) footView.findViewById(R.id.tv_invoice_content);
        tvOrderTime = (TextView) footView.findViewById(R.id.tv_order_time);
        tvListBottom = (TextView) footView.findViewById(R.id.tv_list_bottom);
        imgRaw = (ImageView) footView.findViewById(R.id.img_raw);
        tvTotalAmt = (TextView) footView.findViewById(R.id.tv_amount);
        tvExpressMoney = (TextView) footView.findViewById(R.id.tv_express_money);
        tvCommodityMoney = (TextView) footView.findViewById(R.id.tv_commodity_money);

        // Tapping the footer row switches between three items and the full list.
        llOrderDetailListBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListBottomBtnOnClick();
            }
        });

        mAdapter.addFooterView(footView);
    }

    private void getData() {
        Intent intent = getIntent();
        // A null intent gives an empty id; a missing extra gives null, which is passed to the
        // presenter as is.
        String orderId = (intent == null ? "" : intent.getStringExtra(ORDER_ID)) ;
        showProgressDialog("正在获取数据...");
        mPresenter.getOrderDetail(orderId);
    }


    private void setView() {

        // A response that arrives after the screen has started finishing is ignored.
        if (isFinishing()) {
            return;
        }

        // Falls back to placeholder text when the order id is null or empty.
        if (TextUtils.isEmpty(mData.getOrderID())) {
            tvOrderNum.setText("暂无订单号");
        } else {
            tvOrderNum.setText(String.format(getString(R.string.order_num), mData.getOrderID()));
        }
        tvOrderState.setText(mData.getStateText());

        // Receiving mode 1 shows the shipping block with address, receiver, phone and tracking
        // number. Mode 2 shows only the address line and hides the invoice and tracking rows. Any
        // other value leaves these views as they are.
        switch (mData.getReceivingModeSign()) {
            case 1:
                rlShippingAddress.setVisibility(View.VISIBLE);
                tvDeliveredAddress.setVisibility(View.GONE);
                tvAddress.setText(mData.getAllAddress());
                tvReceiver.setText(mData.getReceiver());
                tvPhone.setText(mData.getPhone());
                if (TextUtils.isEmpty(mData.getExpressInfos())) {
                    tvTrackingNum.setText(String.format(getString(R.string.tracking_num), "暂无"));
                } else {
                    tvTrackingNum.setText(String.format(getString(R.string.tracking_num), mData.getExpressInfos()));
                }
                break;
            case 2:
                tvDeliveredAddress.setText(mData.getAllAddress());
                tvDeliveredAddress.setVisibility(View.VISIBLE);
                rlShippingAddress.setVisibility(View.GONE);
                llInvoiceContent.setVisibility(View.GONE);
                llTrackingNum.setVisibility(View.GONE);

                break;
        }


        tvReceiverType.setText(mData.getReceivingMode());
        tvPayWay.setText(mData.getPayMode());
        tvInvoiceType.setText(mData.getInvoiceTypeStr());
        // Invoice type 1 hides the invoice content row and type 2 fills its text; nothing here
        // sets a row back to VISIBLE, so a row hidden once stays hidden when setView runs again.
        switch (mData.getInvoiceType()) {
            case 1:
                llInvoiceContent.setVisibility(View.GONE);
                break;
            case 2:
                tvInvoiceContent.setText(mData.getInvoiceContent());
                break;
        }
        tvOrderTime.setText(String.format(getString(R.string.order_date), mData.getCreateTime()));
        tvOrderDate.setText(mData.getCreateDate());
        tvTotalAmt.setText(mData.getMoneyStr());
        tvCommodityMoney.setText(mData.getCommodityMoneyStr());
        tvExpressMoney.setText(mData.getExpressMoneyStr());

        // Fills the commodity list, then picks the bottom buttons for the current state; both read
        // mData.
        setReceiverView();

        setBottomView();
    }

    private void setBottomView() {
        // Both buttons are reset to visible first because setView runs again after a state change,
        // and an earlier pass may have hidden them.
        btnBottomRight.setVisibility(View.VISIBLE);
        btnBottomLeft.setVisibility(View.VISIBLE);
        // Labels follow the state comments: 4 or 5 offer buy again and delete, 1 offers pay and
        // cancel, 2 shows no buttons, 3 shows confirm only, and anything else shows buy again
        // only. The click handlers branch on the same values, so a label change needs a matching
        // handler change.
        switch (mData.getState()) {
//            已完成、已取消
            case 4:
            case 5:
                btnBottomRight.setText("再次购买");
                btnBottomLeft.setText("删除");

                break;
//            待付款
            case 1:
                btnBottomRight.setText("去付款");
                btnBottomLeft.setText("取消订单");

                break;
//            待发货
            case 2:
                btnBottomRight.setVisibility(View.GONE);
                btnBottomLeft.setVisibility(View.GONE);

                break;
//            已发货
            case 3:
                btnBottomRight.setText("确认订单");
                btnBottomLeft.setVisibility(View.GONE);
                break;
            default:
                btnBottomRight.setText("再次购买");
                btnBottomLeft.setVisibility(View.GONE);
        }
    }

    private void setReceiverView() {
        // More than three commodities starts collapsed, and getThreeData shows the first three
        // plus a count of the rest; for example five items show three with a hidden count of 2.
        // Three or fewer are all shown and the expand row is hidden; a null list shows nothing.
        if (mData.getCommodities() != null && mData.getCommodities().size() > 3) {
            getThreeData();

            mAdapter.setNewData(mShowCommodityList);
        } else {
            mShowCommodityList.clear();
            if (mData.getCommodities() != null) {
                mShowCommodityList.addAll(mData.getCommodities());
            }
            mAdapter.setNewData(mShowCommodityList);

            llOrderDetailListBottom.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_bottom_right)
    public void onRightBtnOnClick(View view) {
        // Branches on the state kept in mData, which updateOrderStateSuccess changes, so a tap
        // after an update takes the new state's action.
        switch (mData.getState()) {
//            待付款  去付款
            case 1:
                ConfirmPayActivity.startActivity(this, mData.getOrderID(), mData.getMoney());
                break;
//            待发货 取消订单
            case 2:
                cancelOrder(mData);
                break;
//            已发货 确认订单
            case 3:
                confirmShip(mData);
                break;
//            已取消、已完成、其他再次购买
            default:
                // Buy again hands the order's commodities to the presenter and opens the shopping
                // cart without waiting for a result.
                mPresenter.buyAgain(mData.getCommodities());
                ShoppingCartActivity.startActivity(this);
                break;
        }
    }

    @OnClick(R.id.btn_bottom_left)
    public void onLeftBtnOnClick(View view) {
        // Only states 1, 4 and 5 have a left action, matching setBottomView, which hides the left
        // button for every other state.
        switch (mData.getState()) {
//            待付款   取消订单
            case 1:
                cancelOrder(mData);
                break;
//            已完成、已取消  删除
            case 4:
            case 5:
                deleteOrder(mData);
                break;
        }
    }

    /**
     * Asks before confirming receipt; the right dialog button requests state 4 for mData's order,
     * and the left button does nothing.
     */
    private void confirmShip(Order order) {
        DialogUtils.showCommonTipDialog(this, "确认收货？", new DialogUtils.DialogCallback() {
            @Override
            public void onLeftButton() {

            }

            @Override
            public void onRightButton() {
                showProgressDialog("正在确认收货..");
                mPresenter.updateOrderState(mData.getOrderID(), 4);
            }
        });
    }

    /**
     * Same dialog pattern, requesting state 5 for mData's order.
     */
    private void cancelOrder(Order order) {

        DialogUtils.showCommonTipDialog(this, "确定取消订单？", new DialogUtils.DialogCallback() {
            @Override
            public void onLeftButton() {

            }

            @Override
            public void onRightButton() {
                showProgressDialog("正在修改订单..");
                mPresenter.updateOrderState(mData.getOrderID(), 5);
            }
        });
    }

    /**
     * Deletion goes through the presenter's deleteOrder rather than a state change, and its
     * success closes this screen.
     */
    private void deleteOrder(Order order) {

        DialogUtils.showCommonTipDialog(this, "确认删除订单？", new DialogUtils.DialogCallback() {
            @Override
            public void onLeftButton() {

            }

            @Override
            public void onRightButton() {
                showProgressDialog("正在修改订单..");
                mPresenter.deleteOrder(mData.getOrderID());
            }
        });
    }

    @Override
    public void getOrderDetailSuccess(OrderDetail data) {
        dismissProgressDialog();
        // Stored before setView, which reads its data only from mData.
        mData = data;
        setView();
    }

    @Override
    public void getOrderDetailFailure(int responseCode, String msg) {
        dismissProgressDialog();
        ToastUtil.showShort("获取订单信息失败！");
        // Closes the screen on failure, since every view and click handler needs the loaded
        // detail.
        finish();
    }

    @Override
    public void updateOrderStateSuccess(String orderID, int state) {
        dismissProgressDialog();
        ToastUtil.showShort("操作成功");
        // Only the local state is changed, not reloaded from the server; then the whole view is
        // redrawn and the order list is told through the bus to refresh.
        mData.setState(state);
        setView();
        BusProvider.getBus().post(new UpdateOrderListEvent());
    }

    @Override
    public void updateOrderStateFailure(int responseCode, String msg) {
        dismissProgressDialog();
        // The screen stays open with the old state, so the user can try again.
        ToastUtil.showErrorShort(responseCode);
    }

    @Override
    public void deleteOrderSuccess(String orderId) {
        dismissProgressDialog();
        ToastUtil.showShort("删除成功！");
        BusProvider.getBus().post(new UpdateOrderListEvent());
        // The event is posted before finish, so the list screen refreshes without this order.
        finish();
    }

    @Override
    public void deleteOrderFailure(int responseCode, String msg) {
        dismissProgressDialog();
        ToastUtil.showErrorShort(responseCode);
    }
    /**
     * Entry point for other screens; the id travels under ORDER_ID and is read back in getData.
     */
    public static void startActivity(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Looks up the commodity by position in mData's full list and opens its detail with the id
        // as a string; a position past the end of that list does nothing.
        if (mData.getCommodities().size() > position) {
            Intent intent = new Intent(this, CommodityDetailActivity.class);
            intent.putExtra("extra_commodity_id", mData.getCommodities().get(position).getId() + "");
            startActivity(intent);
        }
    }

    public void onListBottomBtnOnClick() {
        // Switches on mListState: a collapsed list expands to all items, and an expanded one goes
        // back to three.
        switch (mListState) {
            case STATE_LIST_SHRINKAGE:
                getAllData();
                break;
            case STATE_LIST_SPREAD:
                getThreeData();
                break;
        }
    }

    private void getAllData() {
        mShowCommodityList.clear();
        // Reached only from the footer toggle, which setReceiverView hides unless there are more
        // than three commodities, so the list is not null here.
        mShowCommodityList.addAll(mData.getCommodities());
        mListState = STATE_LIST_SPREAD;
        // While expanded the arrow points up and the hidden-count text disappears.
        imgRaw.setImageResource(R.mipmap.ic_raw_up);
        tvListBottom.setVisibility(View.GONE);

        mAdapter.setNewData(mShowCommodityList);
    }

    // Shows only the first three commodities and the count of the hidden ones
    private void getThreeData() {
        mShowCommodityList.clear();
        // Needs at least three commodities; both callers reach this only when more than three
        // exist.
        for (int i = 0; i < 3; i++) {
            mShowCommodityList.add(mData.getCommodities().get(i));
        }
        mListState = STATE_LIST_SHRINKAGE;
        imgRaw.setImageResource(R.mipmap.ic_raw_down);
        tvListBottom.setVisibility(View.VISIBLE);
        // The count text gets the number of hidden items: for seven commodities it is 7 - 3 = 4.
        tvListBottom.setText(String.format(getString(R.string.has_commodity_count), mData.getCommodities().size() - 3));

        mAdapter.setNewData(mShowCommodityList);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A child click inside a row opens the same commodity detail as a row click, with the same
        // position check.
        if (mData.getCommodities().size() > position) {
            Intent intent = new Intent(this, CommodityDetailActivity.class);
            intent.putExtra("extra_commodity_id", mData.getCommodities().get(position).getId() + "");
            startActivity(intent);
        }
    }
}
