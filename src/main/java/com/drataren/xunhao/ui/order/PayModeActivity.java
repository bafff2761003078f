/*
 * Lets the user choose online payment (2) or payment on delivery (1) and reports the choice. A
 * caller opens it through startActivity with the current mode, and onCreate applies that mode to
 * the radio buttons. The checked-change handler keeps mPaymentMode in step with the selection.
 * Confirming posts a PaymentModeEvent on the shared bus and closes the screen.
 */
package com.drataren.xunhao.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.PaymentModeEvent;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.BusProvider;

/**
 * 支付方式
 */
public class PayModeActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.rb_online)
    RadioButton rbOnline;
    @Bind(R.id.rb_delivery)
    RadioButton rbDelivery;
    @Bind(R.id.rg_payment_mode)
    RadioGroup rgPaymentMode;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    // 2 = online payment, 1 = payment on delivery
    private int mPaymentMode = 2;

    private void getData() {
        mPaymentMode = getIntent().getIntExtra("mPaymentMode", 2);
        // Only mode 1 changes a button; any other value, such as 3, stays in mPaymentMode until
        // the user picks a button. Checking rbDelivery also fires onCheckedChanged, which sets 1
        // again.
        if (mPaymentMode == 1) {
            rbDelivery.setChecked(true);
        }
    }

    /**
     * paymentMode uses the same codes (2 online, 1 on delivery). The extra key must match the one
     * getData reads.
     */
    public static void startActivity(Context context, int paymentMode) {
        Intent intent = new Intent(context, PayModeActivity.class);
        intent.putExtra("mPaymentMode", paymentMode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_mode);
        ButterKnife.bind(this);
        // getData must run after ButterKnife.bind, because rbDelivery is null until bound.
        getData();
        title.setTitle(R.string.payment_method).setImgLeft(finishListener);
    }

    @OnCheckedChanged({R.id.rb_online, R.id.rb_delivery})
    public void onCheckedChanged(RadioButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.rb_online:
                // Events for a button being unchecked are ignored, so only the newly checked
                // button sets the mode.
                if (checked) {
                    mPaymentMode = 2;
                }
                break;
            case R.id.rb_delivery:
                if (checked) {
                    mPaymentMode = 1;
                }
                break;
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        // The mode reaches subscribers through the bus, not through an activity result.
        BusProvider.getBus().post(new PaymentModeEvent(mPaymentMode));
        finish();
    }
}
