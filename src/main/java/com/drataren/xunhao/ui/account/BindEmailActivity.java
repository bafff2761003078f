/*
 * Binds a new email address to the account once the user enters a code. getCodes validates the
 * address and asks the presenter for a code. onBindClick sends the password, email, code and the
 * inherited mSid to the presenter, and it sends them only when mSid is non-empty. Both click
 * handlers open a progress dialog when they send a request. bindSuccess and bindFail close it
 * again.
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
import com.drataren.xunhao.event.UpdateEmailEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.presenter.account.BindEmailActivityPresenter;
import com.drataren.xunhao.ui.account.interf.IBindEmailActivity;
import com.drataren.xunhao.ui.baseview.BaseGetCodeActivity;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.FormatUtils;
import com.drataren.xunhao.util.StringUtil;
import com.drataren.xunhao.util.ToastUtil;

/**
 * 绑定邮箱
 */
public class BindEmailActivity extends BaseGetCodeActivity implements
	IBindEmailActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.edt_pwd)
    EditText edtPwd;
    @Bind(R.id.edt_new_email)
    EditText edtNewEmail;
    @Bind(R.id.edt_codes)
    EditText edtCodes;
    @Bind(R.id.btn_get_codes)
    Button btnGetCodes;
    @Bind(R.id.btn_bind)
    Button btnBind;

    private BindEmailActivityPresenter mPresenter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BindEmailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void bindFail(int code, String errorMsg) {
        // This closes the dialog opened in onBindClick; the toast text comes from the code alone.
        dismissProgressDialog();
        ToastUtil.showErrorShort(code);

    }

    @Override
    public void bindSuccess() {
        dismissProgressDialog();
        ToastUtil.showShort(R.string.bind_success);
        if (!isFinishing()) {
            // The email is read again from the field when success arrives, so subscribers receive
            // whatever the field holds at that moment.
            String email = edtNewEmail.getText().toString().trim();
            BusProvider.getBus().post(new UpdateEmailEvent(email));
            finish();
        }
    }

    @OnClick(R.id.btn_get_codes)
    public void getCodes() {
        String email = edtNewEmail.getText().toString().trim();
        // An address that fails the check sends no request and opens no dialog.
        if (StringUtil.checkEmail(email)) {
            showProgressDialog(R.string.loading_get_codes);
            mPresenter.getCodes(email);
        }
    }

    @OnClick(R.id.btn_bind)
    public void onBindClick() {
        String email = edtNewEmail.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();
        // The checks run in a fixed order: password, then email, then a non-empty mSid, then code
        // format. The first failure ends the click without sending anything. For example, a valid
        // password and email with an empty mSid only shows the please-get-code toast.
        if (StringUtil.checkPassword(pwd)) {
            String codes = edtCodes.getText().toString().trim();
            if (StringUtil.checkEmail(email)) {
                if (FormatUtils.isEmpty(mSid)) {
                    ToastUtil.showShort(R.string.please_get_code);
                } else if (StringUtil.checkCodes(codes)) {
                    // The value from UserHelp.getSid is passed as the uid argument, separately
                    // from mSid.
                    String uid = UserHelp.getSid();
                    showProgressDialog(R.string.loading_bind_email);
                    mPresenter.bindEmail(mSid, uid, pwd, email, codes);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_emali);
        ButterKnife.bind(this);
        title.setTitle(R.string.bind_email);
        title.setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The base class receives this button before any tap can reach getCodes.
        setBtnGetCodes(btnGetCodes);
        mPresenter = new BindEmailActivityPresenter(this);
    }
}
