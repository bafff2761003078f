/*
 * Lets the user bind a new phone number to the account after entering the password and a
 * verification code. getCodes checks the number and opens an image-verification dialog. The
 * ImgVerEvent that comes back on the Otto bus starts the presenter's code request, using the phone
 * that getCodes stored. onBindClick checks the inputs and passes them to the presenter, which
 * answers through bindSuccess or bindFail; on success the new number is posted as an
 * UpdatePhoneEvent and the screen closes.
 */
package com.drataren.xunhao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.ImgVerEvent;
import com.drataren.xunhao.event.UpdatePhoneEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.presenter.account.BindPhoneActivityPresenter;
import com.drataren.xunhao.ui.account.interf.IBindPhoneActivity;
import com.drataren.xunhao.ui.baseview.BaseGetCodeActivity;
import com.drataren.xunhao.ui.baseview.ImgVerifyCodeFragmentDialog;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.FormatUtils;
import com.drataren.xunhao.util.StringUtil;
import com.drataren.xunhao.util.ToastUtil;
import com.squareup.otto.Subscribe;

/**
 * Define 　绑定号码的界面
 */
public class BindPhoneActivity extends BaseGetCodeActivity implements
        IBindPhoneActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.edt_pwd)
    EditText edtPwd;
    @Bind(R.id.edt_new_phone)
    EditText edtNewPhone;
    @Bind(R.id.edt_codes)
    EditText edtCodes;
    @Bind(R.id.btn_get_codes)
    Button btnGetCodes;
    @Bind(R.id.btn_bind)
    Button btnBind;

    /**
     * Built in onCreate with this activity, which supplies the bindSuccess and bindFail callbacks.
     */
    private BindPhoneActivityPresenter mPresenter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_get_codes)
    public void getCodes() {
        // Kept in a field, not a local, because onReceiverImgVerEvent later sends this number with
        // the image code; later edits to the box do not change it.
        phone = edtNewPhone.getText().toString().trim();
        if (StringUtil.checkPhone(phone)) {
            ImgVerifyCodeFragmentDialog.startFragment(getSupportFragmentManager(), 3, phone);
        }
    }

    /**
     * Number captured by the last getCodes call; it stays null until then, so an ImgVerEvent
     * arriving earlier would send null to the presenter.
     */
    String phone;

    @OnClick(R.id.btn_bind)
    public void onBindClick() {
        String newPhone = edtNewPhone.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();
        // The password is checked before the phone, and this method itself shows nothing when
        // either check fails.
        if (!StringUtil.checkPassword(pwd) || !StringUtil.checkPhone(newPhone)) {
            return;
        }
        String codes = edtCodes.getText().toString().trim();
        // mSid is held by the base class; while it is empty the bind is refused with a prompt to
        // get a code first.
        if (FormatUtils.isEmpty(mSid)) {
            ToastUtil.showShort(R.string.please_get_code);
        } else if (StringUtil.checkCodes(codes)) {
            // Two different ids go to the presenter: mSid from the code step and the sid held by
            // UserHelp.
            String sid = UserHelp.getSid();
            showProgressDialog(R.string.loading_bind_phone);
            mPresenter.bindPhone(mSid, sid, pwd, newPhone, codes);
        }
    }

    @Override
    public void bindFail(int errorCode, String msg) {
        dismissProgressDialog();
        // msg is ignored; the toast text is chosen from errorCode alone.
        ToastUtil.showErrorShort(errorCode);
    }

    @Override
    public void bindSuccess() {
        dismissProgressDialog();
        ToastUtil.showShort(R.string.bind_success);
        // If the activity is already finishing, no UpdatePhoneEvent is posted, so subscribers
        // never hear of the new number.
        if (!isFinishing()) {
            // The box is read again at success time rather than reusing the value that was sent,
            // so an edit made while the request was running is what gets broadcast.
            String newPhone = edtNewPhone.getText().toString().trim();
            BusProvider.getBus().post(new UpdatePhoneEvent(newPhone));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);

        mPresenter = new BindPhoneActivityPresenter(this);

        title.setTitle(R.string.bind_phone);
        title.setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Passes the code button to BaseGetCodeActivity for its own handling.
        setBtnGetCodes(btnGetCodes);
    }

    @Subscribe
    public void onReceiverImgVerEvent(ImgVerEvent event) {
        showProgressDialog(R.string.loading_get_codes);
        String code = event.getCode();
        mPresenter.getCodes(phone, code);
    }

}
