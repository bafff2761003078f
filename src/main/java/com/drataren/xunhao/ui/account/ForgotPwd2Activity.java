/*
 * Second step of password recovery: the user chooses whether the code is sent by phone or by
 * email. The account passed from the first step is read in onCreate, the radio buttons set mSign,
 * and the next button forwards both values to ForgotPwd3Activity.
 */
package com.drataren.xunhao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.widget.TitleView;

public class ForgotPwd2Activity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;

    @Bind(R.id.btn_retrieve_phone)
    RadioButton btnRetrievePhone;
    @Bind(R.id.btn_retrieve_email)
    RadioButton btnRetrieveEmail;
    @Bind(R.id.rg_retrieve)
    RadioGroup rgRetrieve;
    @Bind(R.id.btn_next)
    Button btnNext;

    /**
     * Intent key shared by startActivity and onCreate; it carries the user name passed in by the
     * caller.
     */
    public static final String PARAMETER_phone = "phone";
    private String mAccount;
    /**
     * Code channel chosen: 1 for the phone button, 2 for the email button; it stays 1 if no check
     * event arrives before next is pressed.
     */
    private int mSign = 1;

    public static void startActivity(Context context, String userName) {
        Intent intent = new Intent(context, ForgotPwd2Activity.class);
        intent.putExtra(PARAMETER_phone, userName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd2);
        ButterKnife.bind(this);

        title.setTitle(R.string.retrieve_password);
        title.setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Without an intent, mAccount stays null and is passed on as null.
        if (intent != null) {
            mAccount = intent.getStringExtra(PARAMETER_phone);
        }
    }

    @OnCheckedChanged({R.id.btn_retrieve_phone, R.id.btn_retrieve_email})
    public void onCheckedChanged(RadioButton btn, boolean checked) {
        switch (btn.getId()) {
            case R.id.btn_retrieve_phone:
                // A change reports both checked and unchecked transitions; acting only when
                // checked is true means an unchecked button never overwrites mSign.
                if (checked) {
                    mSign = 1;
                }
                break;
            case R.id.btn_retrieve_email:
                if (checked) {
                    mSign = 2;
                }
                break;
        }
    }

    @OnClick(R.id.btn_next)
    public void nextOnClick() {
        ForgotPwd3Activity.startActivity(this, mAccount, mSign);
    }
}
