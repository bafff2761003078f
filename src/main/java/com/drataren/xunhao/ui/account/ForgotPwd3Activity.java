/*
 * Third step of password recovery: obtains a verification code for the account by phone or email
 * and checks the code the user types. onCreate reads the account and channel from the intent and
 * immediately requests a code. The phone path first opens an image-verification dialog, whose
 * result comes back as an ImgVerEvent through Otto. Presenter results return through the
 * IForgotPwd3Activity callbacks, and a verified code moves on to ForgotPwd4Activity with the
 * returned phone and token.
 */
package com.drataren.xunhao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.ImgVerEvent;
import com.drataren.xunhao.presenter.account.ForgotPwd3ActivityPresenter;
import com.drataren.xunhao.ui.account.interf.IForgotPwd3Activity;
import com.drataren.xunhao.ui.baseview.BaseGetCodeActivity;
import com.drataren.xunhao.ui.baseview.ImgVerifyCodeFragmentDialog;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.ToastUtil;
import com.squareup.otto.Subscribe;

/**
 * Descripition:找回密码页面：根据手机或邮箱获取验证码
 */
public class ForgotPwd3Activity extends BaseGetCodeActivity implements IForgotPwd3Activity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.edt_codes_)
    EditText edtCodes;
    @Bind(R.id.btn_get_codes)
    Button btnGetCodes;
    @Bind(R.id.btn_next)
    Button btnNext;

    public static final String PARAMETER_phone = "phone";
    private String mPhone;//手机号码 或邮箱
    private int mSign;//获取验证码方式：1 手机，2 邮箱
    private ForgotPwd3ActivityPresenter mPresenter;


    @OnClick(R.id.btn_get_codes)
    public void getCodes() {
        // Channel 1 shows the image check before any SMS request, channel 2 asks for the email
        // code at once, and any other value does nothing.
        switch (mSign) {
            case 1:
                getImgCode();
                break;
            case 2:
                showProgressDialog(R.string.loading_get_codes);
                mPresenter.getEmailCodes(mPhone);
                break;
        }
    }

    private void getImgCode() {
        ImgVerifyCodeFragmentDialog.startFragment(getSupportFragmentManager(), 2, mPhone);
    }

    @Override
    public void getCodesFail(int errorCode, String errorMsg) {
        super.getCodesFail(errorCode, errorMsg);
        // The page closes 500 ms after a failed code request, once the base class's handling has
        // run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);

    }

    public static void startActivity(Context context, String userName, int sign) {
        Intent intent = new Intent(context, ForgotPwd3Activity.class);
        intent.putExtra(PARAMETER_phone, userName);
        intent.putExtra("sign", sign);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd3);
        ButterKnife.bind(this);
        mPresenter = new ForgotPwd3ActivityPresenter(this);
        // Hands the button to BaseGetCodeActivity before getCodes() runs below; mPresenter is
        // created first because the email branch of getCodes() uses it.
        setBtnGetCodes(this.btnGetCodes);

        title.setTitle(R.string.retrieve_password);
        title.setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            mPhone = intent.getStringExtra(PARAMETER_phone);
            // A missing "sign" extra defaults to 1, so the phone path is taken.
            mSign = intent.getIntExtra("sign", 1);
        }
        getCodes();
    }

    @OnClick(R.id.btn_next)
    public void onNextOnClick() {
        String codes = this.edtCodes.getText().toString().trim();

        if (TextUtils.isEmpty(codes)) {
            ToastUtil.showShort(R.string.please_input_codes);
        } else {
            showProgressDialog(R.string.loading_verify_codes);
            // mSid is a field of BaseGetCodeActivity and is not set in this class; the typed code
            // is verified against it.
            mPresenter.verify(mSid, codes);
        }
    }

    @Override
    public void verifySuccess(String phone, String token) {
        dismissProgressDialog();
        ForgotPwd4Activity.startActivity(this, phone, token);
        // Finishing after starting step four removes this page from the back stack.
        this.finish();
    }

    @Override
    public void verifyFail(int errorCode, String errorMsg) {
        dismissProgressDialog();
        ToastUtil.showErrorShort(errorCode);
    }


    /************************************** otto 接收 **************************************************/


    @Subscribe
    public void onReceiverImgVerEvent(ImgVerEvent event) {
        // The phone code request goes out only after the image check, and it passes that check's
        // code along with mPhone.
        showProgressDialog(R.string.loading_get_codes);
        String code = event.getCode();
        mPresenter.getPhoneCodes(mPhone, code);
    }
}
