/*
 * Runs a registration screen with personal and merchant tabs. Each tab only switches which input
 * fields are visible. Getting a verification code takes two steps. getCodes saves the phone number
 * and opens an image-verification dialog. When an ImgVerEvent arrives on the Otto bus, that image
 * code and the saved phone go to the presenter. register checks the fields in a fixed order and
 * submits through personalRegister. On success the user is saved, a login-state event is posted,
 * the main screen opens and this screen finishes.
 */
package com.drataren.xunhao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.ImgVerEvent;
import com.drataren.xunhao.event.UpdateLoginStateEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.presenter.account.RegisterActivityPresenter;
import com.drataren.xunhao.ui.MainActivity;
import com.drataren.xunhao.ui.account.interf.IRegisterActivity;
import com.drataren.xunhao.ui.baseview.BaseGetCodeActivity;
import com.drataren.xunhao.ui.baseview.ImgVerifyCodeFragmentDialog;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.KeybordUtil;
import com.drataren.xunhao.util.StringUtil;
import com.drataren.xunhao.util.ToastUtil;
import com.squareup.otto.Subscribe;

public class RegisterActivity extends BaseGetCodeActivity implements IRegisterActivity {


    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.tab_personal_register)
    TextView tabPersonalRegister;
    @Bind(R.id.tab_merchants_register)
    TextView tabMerchantsRegister;
    @Bind(R.id.edt_user_name)
    EditText edtUserName;
    @Bind(R.id.edt_pwd)
    EditText edtPwd;
    @Bind(R.id.edt_ap_name)
    EditText edtApName;
    @Bind(R.id.edt_company_name)
    EditText edtCompanyName;
    @Bind(R.id.edt_address)
    EditText edtAddress;
    @Bind(R.id.edt_invitation_code)
    EditText edtInvitationCode;
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.edt_codes)
    EditText edtCodes;
    @Bind(R.id.btn_get_codes)
    Button btnGetCodes;
    @Bind(R.id.btn_register_and_login)
    Button btnRegisterAndLogin;

    /**
     * Created at the end of onCreate, after the views are bound and the personal tab is selected.
     */
    private RegisterActivityPresenter mPresenter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }


    /**
     * Set by getCodes and read when the image-verification event arrives. The code is requested
     * for the number entered when the dialog opened, even if the field is edited afterwards.
     */
    String phone;


    @OnClick(R.id.btn_get_codes)
    public void getCodes() {
        phone = edtPhone.getText().toString().trim();
        if (!StringUtil.checkPhone(phone)) return;
        ImgVerifyCodeFragmentDialog.startFragment(
                getSupportFragmentManager(),
                1,
                phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        title.setTitle(R.string.member_register);
        title.setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both the back image and the right-hand login text simply close this screen.
        title.setTvRight(R.string.member_login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Passes the button to the base activity, which manages it during the code request.
        setBtnGetCodes(btnGetCodes);
        // The personal tab is the starting state, with the invitation-code field visible and the
        // merchant fields hidden.
        showPersonalRegister();
        mPresenter = new RegisterActivityPresenter(this);
    }


    @Subscribe
    public void onReceiverImgVerEvent(ImgVerEvent event) {
        showProgressDialog(R.string.loading_get_codes);
        String code = event.getCode();
        mPresenter.getCode(phone, code);
    }

    @OnClick(R.id.btn_register_and_login)
    public void register() {
        //注册并登陆
        String userName = edtUserName.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();
        // This local variable shadows the phone field, so registration uses the current field
        // text.
        String phone = edtPhone.getText().toString().trim();
        String codes = edtCodes.getText().toString().trim();
        String invitationCode = edtInvitationCode.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShort(R.string.please_input_user_name_or_phone);
            return;
        }
        if (!StringUtil.checkPassword(pwd)) return;
        if (TextUtils.isEmpty(invitationCode)) {
            ToastUtil.showShort("请输入邀请码！");
            return;
        }
        if (!StringUtil.checkPhone(phone)) return;
        if (TextUtils.isEmpty(mSid)) {
            ToastUtil.showShort(R.string.please_get_code);
            return;
        }
        if (!StringUtil.checkCodes(codes)) return;

        showProgressDialog(R.string.loading_submit_register);
        // Submission goes through personalRegister whichever tab is selected.
        mPresenter.personalRegister(userName, phone, pwd, codes, mSid, invitationCode);
    }

    @Override
    public void registerFail(int errorCode, String errorMsg) {
        dismissProgressDialog();
        ToastUtil.showErrorShort(errorCode);
    }


    @Override
    public void registerSuccess(User user) {
        ToastUtil.showShort("注册成功！");
        dismissProgressDialog();
        // The user is saved before the login-state event is posted, so subscribers see the stored
        // user.
        UserHelp.saveUser(user);
        BusProvider.getBus().post(new UpdateLoginStateEvent(true));
        MainActivity.startActivityFromLogin(RegisterActivity.this);
        finish();
    }

    @OnClick(R.id.tab_merchants_register)
    public void showMerchantRegister() {
        KeybordUtil.closeKeyboard(this);
        tabPersonalRegister.setSelected(false);
        tabMerchantsRegister.setSelected(true);
        edtAddress.setVisibility(View.VISIBLE);
        edtApName.setVisibility(View.VISIBLE);
        edtCompanyName.setVisibility(View.VISIBLE);
        edtInvitationCode.setVisibility(View.GONE);
    }

    @OnClick(R.id.tab_personal_register)
    public void showPersonalRegister() {
        KeybordUtil.closeKeyboard(this);
        tabPersonalRegister.setSelected(true);
        tabMerchantsRegister.setSelected(false);
        edtAddress.setVisibility(View.GONE);
        edtApName.setVisibility(View.GONE);
        edtCompanyName.setVisibility(View.GONE);
        edtInvitationCode.setVisibility(View.VISIBLE);
    }
}
