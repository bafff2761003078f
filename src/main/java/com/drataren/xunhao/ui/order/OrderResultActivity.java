/*
 * Shows the outcome of a payment from three intent extras: whether it succeeded, the pay method
 * code and the amount. startActivity writes the extras. onCreate binds the views, sets the title,
 * reads the extras through getData and then lets setView choose what to show. On success the
 * amount and method are filled in and the failure text is hidden; on failure the pay-info block is
 * hidden instead. Both buttons leave for the all-orders list or the main screen and finish this
 * activity.
 */
package com.drataren.xunhao.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.MainActivity;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.StringUtil;

/**
 * 支付成功或失败界面
 */

public class OrderResultActivity extends BaseActivity {
    public static final String ORDER_AMOUNT = "amt";
    public static final String IS_SUCCESS = "isSuccess";
    public static final String PAY_METHOD = "payMethod";

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.tv_pay_failure)
    TextView tvPayFailure;
    @Bind(R.id.tv_pay_method)
    TextView tvPayMethod;
    @Bind(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @Bind(R.id.title_pay_info)
    LinearLayout titlePayInfo;

    private boolean mIsSuccess;
    private double mAmt;
    private int mPayMethod;

    private void getData() {
        Intent intent = getIntent();
        if (null != intent) {
            // When extras are absent, the defaults are amount 0, failure, and method 2, which
            // setView shows as online payment.
            mAmt = intent.getDoubleExtra(ORDER_AMOUNT, 0);
            mIsSuccess = intent.getBooleanExtra(IS_SUCCESS, false);
            mPayMethod = intent.getIntExtra(PAY_METHOD, 2);
        }
    }

    private void initTitle() {
        title.setTitle(R.string.pay_result_title).setImgLeft(finishListener);
    }

    private void setView() {
        if (mIsSuccess) {
            // The amount is formatted with StringUtil.double2Price and is only shown when the
            // payment succeeded.
            tvPayAmount.setText(StringUtil.double2Price(mAmt));
            // Only method code 1 gets the cash-on-delivery string; any other code, including the
            // default 2, shows the online text.
            if (mPayMethod == 1) {
                tvPayMethod.setText(getString(R.string.payment_method_cash_on_delivery));
            } else {
                tvPayMethod.setText("在线支付");
            }
            tvPayFailure.setVisibility(View.GONE);
        } else {
            titlePayInfo.setVisibility(View.GONE);
        }
    }

    public static void startActivity(Context context, boolean isSuccess, int payMethod, double
            amount) {
        Intent intent = new Intent(context, OrderResultActivity.class);
        intent.putExtra(ORDER_AMOUNT, amount);
        intent.putExtra(PAY_METHOD, payMethod);
        intent.putExtra(IS_SUCCESS, isSuccess);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_go_back_home)
    public void goBackHomeClick() {
        MainActivity.startActivityFromLogin(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_result);
        ButterKnife.bind(this);
        initTitle();
        // getData must run before setView, which reads the fields it sets.
        getData();
        setView();
    }

    @OnClick(R.id.btn_review_order)
    public void reViewOrderClick() {
        // State 0 opens the list on all orders.
        OrderListActivity.startActivity(this, 0);
        finish();
    }
}
