/*
 * Takes the user through paying for one order. The user picks one of two payment platforms, and
 * the confirm button asks PaymentTypeActivityPresenter for payment info, which comes back through
 * the callbacks below. PayUtil then reports the payment outcome through PayCallback. After a
 * successful payment the presenter checks the order state, and the result callback opens
 * OrderResultActivity and finishes this screen. Leaving by Back goes through CancelPayDialog,
 * whose bus event closes the screen.
 */
package com.drataren.xunhao.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.a.a.DebugLog;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.CancelPayDialogEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.order.PayParameter;
import com.drataren.xunhao.presenter.order.PaymentTypeActivityPresenter;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.shoppingcart.interf.IPaymentTypeActivity;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.StringUtil;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.pay.PayUtil;
import com.drataren.xunhao.util.pay.PayUtil.PayCallback;
import com.squareup.otto.Subscribe;

public class ConfirmPayActivity extends BaseActivity implements IPaymentTypeActivity, PayCallback {

    /**
     * These are the extra keys that startActivity writes and onCreate reads.
     */
    public static final String ORDER_ID = "orderID";
    public static final String TOTAL_AMOUNT = "total_amount";
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.cb_zfb)
    CheckBox cbZfb;
    @Bind(R.id.cb_wx)
    CheckBox cbWx;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * -1 means no platform is chosen, 1 means cb_zfb and 2 means cb_wx. onClick refuses to proceed
     * at -1, and the value is passed to getPayInfo, checkPayState and the failure result page.
     */
    private int mPayPlatform = -1;
    private PaymentTypeActivityPresenter mPresenter;
    private String mOrderId;
    private double mTotalAmount;

    private void initTitle() {
        title.setTitle(R.string.confirm_pay).setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick();
            }
        });
    }

    @Override
    protected boolean isGetOnBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_type);
        ButterKnife.bind(this);
        initTitle();
        mPresenter = new PaymentTypeActivityPresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            mOrderId = intent.getStringExtra(ORDER_ID);
            mTotalAmount = intent.getDoubleExtra(TOTAL_AMOUNT, 0);
        }
        tvAmount.setText(StringUtil.double2Price(mTotalAmount));
    }

    @OnCheckedChanged({R.id.cb_zfb, R.id.cb_wx})
    public void onCheckedChanged(CheckBox checkBox, boolean isChecked) {
        switch (checkBox.getId()) {
            case R.id.cb_zfb:
                if (isChecked) {
                    // Unchecking the other box fires its listener, which sets mPayPlatform to -1.
                    // Assigning 1 only after that call keeps the final value at 1; swapping the
                    // two lines would leave -1 and block payment.
                    cbWx.setChecked(false);
                    mPayPlatform = 1;
                } else {
                    mPayPlatform = -1;
                }
                break;
            case R.id.cb_wx:
                if (isChecked) {
                    cbZfb.setChecked(false);
                    mPayPlatform = 2;
                } else {
                    mPayPlatform = -1;
                }
                break;
        }
    }

    @Override
    public void doPaySuccess() {
        DebugLog.info("doPaySuccess()");
        // The state query is asynchronous; this dialog stays up until completeSuccess or
        // getPayStateFailure, which both leave this screen.
        showProgressDialog("正在查询支付结果。。。");
        DebugLog.info("查询支付结果()");
        mPresenter.checkPayState(UserHelp.getSid(), mOrderId, mPayPlatform);
    }

    @Override
    public void doPayFail(String message) {
        ToastUtil.showShort(message);
        dismissProgressDialog();
    }

    @Override
    public void doPayCancel() {
        dismissProgressDialog();
        ToastUtil.showShort("支付已取消");
    }

    @Override
    public void getPayInfoFail(int errorCode, String message) {
        dismissProgressDialog();
        ToastUtil.showErrorShort(errorCode);
    }

    @Override
    public void getPayStateFailure(int errorCode, String message) {
        ToastUtil.showErrorShort(errorCode);
        // Even when the state query fails, the user is sent to the result page marked as
        // unsuccessful rather than being left here.
        OrderResultActivity.startActivity(this, false, mPayPlatform, mTotalAmount);
        finish();
    }

    @Override
    public void completeSuccess() {
        DebugLog.warn("completeSuccess()");
        ToastUtil.showShort("支付成功");
        // The result page takes a payment mode (2 online), not the platform.
        OrderResultActivity.startActivity(this, true, 2, mTotalAmount);
        finish();
    }

    @Override
    public void doAliPay(String payInfo) {
        // The payment info has arrived, so the dialog shown in onClick is closed before the
        // payment UI takes over; PayUtil reports back through this activity's PayCallback methods.
        dismissProgressDialog();
        PayUtil.doAliPay(this, payInfo, this);
    }

    @Override
    public void doWXPay(PayParameter payParameter) {
        dismissProgressDialog();
        PayUtil.doWXPay(payParameter, this);
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // With no platform chosen, nothing is requested and no progress dialog is shown.
                if (mPayPlatform == -1) {
                    ToastUtil.showShort("请选择支付方式！");
                    return;
                }
                showProgressDialog("正在初始化支付信息...");
                mPresenter.getPayInfo(mPayPlatform, UserHelp.getSid(), mOrderId);
                break;
        }
    }

    @Subscribe
    public void onReceiverCancelPayDialogEvent(CancelPayDialogEvent event) {
        switch (event.getEvent()) {
            // 1 comes from the dialog's confirm button and closes this screen; 0 comes from its
            // cancel button and keeps the user here.
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen directly; it only opens
        // CancelPayDialog, and the screen closes only when that dialog's event arrives.
        onBackClick();
    }

    final void onBackClick() {
        CancelPayDialog.startFragment(getSupportFragmentManager());
    }

    public static void startActivity(Context context, String orderId, double totalAmount) {
        Intent intent = new Intent(context, ConfirmPayActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(TOTAL_AMOUNT, totalAmount);
        // With CLEAR_TOP, starting this activity again removes any activities above an existing
        // ConfirmPayActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
