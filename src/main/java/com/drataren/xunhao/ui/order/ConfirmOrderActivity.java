/*
 * Builds and runs the order confirmation screen: it loads the selected cart items, asks a
 * presenter to price them, shows the returned amounts and address, and submits the order. onCreate
 * must bind views, load carts and call initView before getData, because getData relies on the
 * presenter that initView creates. Each presenter request is paired with a progress dialog that
 * every callback dismisses. The receiving mode, payment mode, receiver and invoice fields are
 * shared state: click handlers and Otto bus events change them and then call getData again, so the
 * server total always matches the current choices before orderDown sends them.
 */
package com.drataren.xunhao.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.PaymentModeEvent;
import com.drataren.xunhao.event.UpdateCartsListEvent;
import com.drataren.xunhao.event.UpdateDeliveryAddressEvent;
import com.drataren.xunhao.event.UpdateInvoiceEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.shoppingcart.Balance;
import com.drataren.xunhao.model.entity.shoppingcart.Receiver;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.presenter.shoppingcart.ConfirmOrderActivityPresenter;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.shoppingcart.AddressListActivity;
import com.drataren.xunhao.ui.shoppingcart.InvoiceActivity;
import com.drataren.xunhao.ui.shoppingcart.adapter.ImgAdapter;
import com.drataren.xunhao.ui.shoppingcart.interf.IConfirmOrderActivity;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.DialogUtils;
import com.drataren.xunhao.util.ShoppingCartUtil;
import com.drataren.xunhao.util.StringUtil;
import com.drataren.xunhao.util.ToastUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ConfirmOrderActivity extends BaseActivity implements IConfirmOrderActivity {
    public static final String SHOPPING_CARTS = "shoppingCarts";
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.img_address)
    ImageView imgAddress;
    @Bind(R.id.tv_receiver)
    TextView tvReceiver;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.rv_commodity_img)
    RecyclerView rvCommodityImg;
    @Bind(R.id.tv_total_num)
    TextView tvTotalNum;
    @Bind(R.id.tv_payment_method)
    TextView tvPaymentMethod;
    @Bind(R.id.tv_invoice_info)
    TextView tvInvoiceInfo;
    @Bind(R.id.btn_pick_up_the_goods)
    RadioButton btnPickUpTheGoods;
    @Bind(R.id.btn_merchant_shipping)
    RadioButton btnMerchantShipping;
    @Bind(R.id.rg_retrieve)
    RadioGroup rgRetrieve;
    @Bind(R.id.btn_place)
    Button btnPlace;
    @Bind(R.id.tv_combined)
    TextView tvCombined;
    @Bind(R.id.rl_shipping_address)
    RelativeLayout rlShippingAddress;
    @Bind(R.id.tv_delivered_address)
    TextView tvDeliveredAddress;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.rl_address)
    LinearLayout rlAddress;
    @Bind(R.id.ll_commodity)
    LinearLayout llCommodity;
    @Bind(R.id.ll_payment_method)
    LinearLayout llPaymentMethod;
    @Bind(R.id.ll_invoice_info)
    LinearLayout llInvoiceInfo;
    @Bind(R.id.tv_commodity_amount)
    TextView tvCommodityAmount;
    @Bind(R.id.tv_courier_fees)
    TextView tvCourierFees;
    /**
     * Cart list shown here; it is replaced by the server's commodity data after each successful
     * pricing call, so later pricing and the final order use that list.
     */
    private ImgAdapter mAdapter;
    private List<ShoppingCart> mCarts;
    private Receiver mReceiver = new Receiver();
    private Balance mBalance;
    /**
     * 1 means merchant shipping and 2 means pick-up, as set by the two radio buttons in onClick.
     */
    private int mReceivingMode = 1;
    /**
     * 2 selects online payment (shown with the online text and routed to ConfirmPayActivity after
     * ordering); any other value is treated as cash on delivery.
     */
    private int mPaymentMode = 2;
    /**
     * 1 shows the not_development_ticket text; any other type shows mInvoiceContent.
     */
    private int mInvoiceType = 1;
    private String mInvoiceContent = "";
    private String mDeliverAddress;
    private ConfirmOrderActivityPresenter mPresenter;

    /**
     * Requests pricing only when a cart list exists; with a null list nothing is sent and no
     * dialog appears.
     */
    final void getData() {
        if (mCarts != null) {
            String receiverId = "";
            // With no receiver, or a receiver without an id, an empty string is sent as the
            // receiver id.
            if (mReceiver != null && mReceiver.getId() != null)
                receiverId = mReceiver.getId();
            // Shown before the request; it is closed in getBalanceDataSuccess, getBalanceDataFail
            // or commodityInfoWrong.
            showProgressDialog(R.string.loading);
            mPresenter.getBalanceData(mCarts, mReceivingMode, mPaymentMode, receiverId);
        }
    }

    /**
     * The presenter must exist before the first getData call, and the adapter starts with whatever
     * carts onCreate loaded.
     */
    private void initView() {
        mPresenter = new ConfirmOrderActivityPresenter(this);
        title.setTitle(R.string.confirm_order).setImgLeft(finishListener);
        mAdapter = new ImgAdapter(this, mCarts);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCommodityImg.setLayoutManager(manager);
        rvCommodityImg.setAdapter(mAdapter);
        setPaymentModeTxt();
    }

    /**
     * Pick-up mode shows only the server-supplied pick-up address; shipping mode shows the
     * receiver's details, or a prompt to choose a delivery address when there is none.
     */
    private void setAddress() {
        if (mReceivingMode == 2) {
            rlShippingAddress.setVisibility(View.GONE);
            tvDeliveredAddress.setVisibility(View.VISIBLE);
            tvDeliveredAddress.setText(mDeliverAddress);
        } else {
            if (mReceiver != null) {
                tvReceiver.setText(mReceiver.getReceiver());
                tvPhone.setText(mReceiver.getPhone());
                tvAddress.setText(mReceiver.getAllAddress());
                rlShippingAddress.setVisibility(View.VISIBLE);
                tvDeliveredAddress.setVisibility(View.GONE);
            } else {
                rlShippingAddress.setVisibility(View.GONE);
                tvDeliveredAddress.setVisibility(View.VISIBLE);
                tvDeliveredAddress.setText("请选择收货地址");
            }
        }
    }

    /**
     * Formats the count of selected items from the current cart list into the confirm_order_num
     * string.
     */
    private void setCartNum() {
        tvTotalNum.setText(String.format(getString(R.string.confirm_order_num), "" +
                ShoppingCartUtil.getSelectTotalNum(mCarts)));
    }

    private void setPaymentModeTxt() {
        if (mPaymentMode == 2) {

            tvPaymentMethod.setText(getString(R.string.payment_method_online));
        } else {
            tvPaymentMethod.setText(getString(R.string.payment_method_cash_on_delivery));
        }
    }

    /**
     * Skipped while the activity is finishing, because the pricing reply can arrive after the user
     * has left.
     */
    private void setViewData() {
        // Amounts go through double2Price with a yuan sign; courier fees get a leading plus to
        // read as an addition.
        if (!isFinishing()) {
            tvCommodityAmount.setText("￥" + StringUtil.double2Price(mBalance.getCommodityMoney()));
            tvCourierFees.setText("+￥" + StringUtil.double2Price(mBalance.getExpressMoney()));
            tvCombined.setText(String.format(getString(R.string.shopping_cart_combined),
                    StringUtil.double2Price(mBalance.getTotalMoney())));
            setCartNum();
            // setAddress runs right after, so in shipping mode this text is hidden or replaced by
            // the address prompt.
            tvDeliveredAddress.setText(mDeliverAddress);
            setAddress();
            mAdapter.setNewData(mCarts);
        }
    }

    /**
     * Called when the server reports the items changed; confirming the dialog re-runs getData so
     * the displayed totals come from a fresh pricing.
     */
    @Override
    public void commodityInfoWrong() {
        dismissProgressDialog();
        DialogUtils.showSignTipDialog(this, "商品信息已更新，系统需要重新刷新订单",
                new DialogUtils.SignBtnDialogCallback() {
                    @Override
                    public void onConfirm() {
                        getData();
                    }
                });
    }

    /**
     * Pricing failure closes the screen, since an order cannot be placed without a total.
     */
    @Override
    public void getBalanceDataFail(int errorCode, String msg) {
        dismissProgressDialog();
        ToastUtil.showErrorShort(errorCode);
        finish();
    }

    /**
     * Keeps the whole result, because the place-order click and orderDownSuccess read its total
     * later.
     */
    @Override
    public void getBalanceDataSuccess(Balance result) {
        dismissProgressDialog();
        this.mBalance = result;
        mCarts = result.getCommodityData();
        // A null receiver here makes setAddress show the choose-address prompt, and placing in
        // shipping mode is then refused.
        mReceiver = result.getReceivingMode().getReceiver();
        mDeliverAddress = result.getReceivingMode().getAddress();
        setViewData();
    }

    @Override
    protected boolean isGetOnBus() {
        return true;
    }

    @OnClick({R.id.btn_merchant_shipping, R.id.btn_pick_up_the_goods, R.id.rl_address, R.id
            .ll_commodity,
            R.id.ll_payment_method, R.id.ll_invoice_info, R.id.btn_place})
    public void onClick(View view) {
        switch (view.getId()) {
            // Switching mode updates the address area at once, then re-prices because
            // mReceivingMode is part of the request.
            case R.id.btn_merchant_shipping:
                mReceivingMode = 1;
                setAddress();
                getData();
                break;
            case R.id.btn_pick_up_the_goods:
                mReceivingMode = 2;
                setAddress();
                getData();
                break;
            // The address picker opens only in shipping mode; in pick-up mode a tap does nothing.
            case R.id.rl_address:
                if (mReceivingMode == 1)
                    AddressListActivity.startActivity(this, 1, mReceiver);
                break;
            case R.id.ll_commodity:
                CommodityListActivity.startActivity(this, mCarts);
                break;
            case R.id.ll_payment_method:
                PayModeActivity.startActivity(this, mPaymentMode);
                break;
            case R.id.ll_invoice_info:
                InvoiceActivity.startActivity(this);
                break;
            // The total is sent as text by string concatenation, e.g. a total of 12.5 becomes
            // "12.5".
            case R.id.btn_place:
                if (mReceivingMode == 1) {
                    // Shipping requires a chosen receiver; without one a toast is shown and no
                    // request is made.
                    if (mReceiver == null) {
                        ToastUtil.showShort("请选择收货地址！");
                        return;
                    }
                    showProgressDialog("正在下单...");
                    mPresenter.orderDown(UserHelp.getSid(), mReceivingMode, mReceiver
                                    .getReceiver(),
                            mReceiver.getId(), mReceiver.getPhone(), mReceiver.getAllAddress(), mCarts,
                            "" + mBalance.getTotalMoney(), mPaymentMode, mInvoiceType, mInvoiceContent);
                } else {
                    // Pick-up orders send empty strings for receiver name, id, phone and address.
                    showProgressDialog("正在下单...");
                    mPresenter.orderDown(UserHelp.getSid(), mReceivingMode, "",
                            "", "", "", mCarts,
                            "" + mBalance.getTotalMoney(), mPaymentMode, mInvoiceType,
                            mInvoiceContent);
                }
                break;
        }
    }

    /**
     * Starts the screen with no extras; the items to confirm are read from ShoppingCartModel in
     * onCreate.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ConfirmOrderActivity.class));
    }

    /**
     * ButterKnife.bind must follow setContentView, since every bound view is required.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        // Passing null asks the model for the selected carts.
        mCarts = ShoppingCartModel.getInstance().getSelectCart(null);
        initView();
        getData();
    }

    /**
     * Posted when another screen picks a delivery address; the new receiver is shown and its id is
     * used in the next pricing call.
     */
    @Subscribe
    public void onReceiverDeliveryAddressEvent(UpdateDeliveryAddressEvent event) {
        mReceiver = event.getReceiver();
        setAddress();
        getData();
    }

    /**
     * Reloads selected carts from the model and refreshes the thumbnails and count, without
     * re-pricing.
     */
    @Subscribe
    public void onReceiverUpdateCartsListEvent(UpdateCartsListEvent event) {
        mCarts = ShoppingCartModel.getInstance().getSelectCart(null);
        mAdapter.setNewData(mCarts);
        setCartNum();
    }

    /**
     * Stores invoice type and content for orderDown and updates the invoice label.
     */
    @Subscribe
    public void onReceiverUpdateInvoiceEvent(UpdateInvoiceEvent event) {
        mInvoiceType = event.getInvoiceType();
        mInvoiceContent = event.getInvoice();
        if (mInvoiceType == 1) {
            tvInvoiceInfo.setText(R.string.not_development_ticket);
        } else {
            tvInvoiceInfo.setText(mInvoiceContent);
        }
    }

    /**
     * A new payment mode is re-priced and its label updated.
     */
    @Subscribe
    public void onReceiverUpdatePaymentModeEvent(PaymentModeEvent event) {
        mPaymentMode = event.getPaymentMode();
        getData();
        setPaymentModeTxt();
    }

    /**
     * Deletes the ordered items from the cart and posts UpdateCartsListEvent so screens showing
     * the cart reload; this activity receives it too.
     */
    @Override
    public void orderDownSuccess(String orderId) {
        dismissProgressDialog();
        ShoppingCartModel.getInstance().deleteCarts(mCarts, null);
        BusProvider.getBus().post(new UpdateCartsListEvent());
        // Online payment goes to the pay screen with the order id and total; other modes go
        // straight to the result screen.
        if (mPaymentMode == 2)
            ConfirmPayActivity.startActivity(this, orderId, mBalance.getTotalMoney());
        else
            OrderResultActivity.startActivity(this, true, mPaymentMode, mBalance
                    .getTotalMoney());
        // Closes this screen after starting the next one, so going back does not return to a
        // confirmation of an order already placed.
        finish();
    }

    /**
     * Unlike a pricing failure, the screen stays open here so the user can try to place the order
     * again.
     */
    @Override
    public void orderFailure(int errorCode, String msg) {
        dismissProgressDialog();
        ToastUtil.showErrorShort(errorCode);
    }
}
