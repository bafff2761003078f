/*
 * Screen where the user chooses invoice options. The radio group shows the title block only while
 * the electronic option is checked. confirm reads the checked button at that moment to decide
 * which event to post. The result leaves only through the shared bus, so the screen waiting for it
 * must be subscribed. The activity closes after a post and stays open on a validation error.
 */
package com.drataren.xunhao.ui.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.UpdateInvoiceEvent;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.ToastUtil;

/**
 * 发票信息: no invoice (type 1) or an electronic invoice (type 2) made out to the typed title. The
 * choice is posted as an UpdateInvoiceEvent.
 */
public class InvoiceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup mRgInvoice;
    private View mLlInvoice;
    private EditText mEdtLookedUp;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, InvoiceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ((TitleView) findViewById(R.id.title)).setTitle(R.string.invoice_info).setImgLeft(finishListener);
        mRgInvoice = (RadioGroup) findViewById(R.id.rg_invoice);
        mLlInvoice = findViewById(R.id.ll_invoice);
        mEdtLookedUp = (EditText) findViewById(R.id.edt_invoice_looked_up);
        mRgInvoice.setOnCheckedChangeListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching away hides the title block, but the typed text stays in the field and is not
        // sent.
        mLlInvoice.setVisibility(checkedId == R.id.rb_electronic_invoice ? View.VISIBLE : View.GONE);
    }

    private void confirm() {
        // Any checked id other than the electronic option, including none checked (-1), counts as
        // no invoice.
        if (mRgInvoice.getCheckedRadioButtonId() == R.id.rb_electronic_invoice) {
            String content = mEdtLookedUp.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShort(R.string.please_input_company);
                // Returns without finishing, so the user can type the company title.
                return;
            }
            BusProvider.getBus().post(new UpdateInvoiceEvent(content, 2));
        } else {
            // No invoice is sent as an empty title with type 1.
            BusProvider.getBus().post(new UpdateInvoiceEvent("", 1));
        }
        finish();
    }
}
