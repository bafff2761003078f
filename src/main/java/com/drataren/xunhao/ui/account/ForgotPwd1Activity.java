/*
 * First step of password recovery: the user enters a user name or phone number, the presenter
 * checks that the account exists, and the answer arrives through the IForgotPwd1Activity
 * callbacks. unExist, success and fail each first dismiss the progress dialog opened in next(),
 * and only success moves on, handing the stored name to ForgotPwd2Activity.
 */
package com.drataren.xunhao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.presenter.account.ForgotPwd1ActivityPresenter;
import com.drataren.xunhao.ui.account.interf.IForgotPwd1Activity;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.ToastUtil;

public class ForgotPwd1Activity extends BaseActivity implements IForgotPwd1Activity {

    @Bind(R.id.edt_userName)
    EditText edtUserName;
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.btn_next)
    Button btnNext;

    private ForgotPwd1ActivityPresenter mPresenter;
    /**
     * Set in next() before the lookup starts, so success() forwards the same trimmed name that was
     * checked.
     */
    private String mUserName;

    public static void startActivity(Context context){
        Intent intent=new Intent(context,ForgotPwd1Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd1);
        ButterKnife.bind(this);
        mPresenter=new ForgotPwd1ActivityPresenter(this);

        title.setTitle(R.string.retrieve_password);
        title.setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void checkInput(String inputText) {
    }

    @Override
    public void unExist() {
        dismissProgressDialog();
        ToastUtil.showShort(R.string.user_un_exist);
    }

    @Override
    public void success() {
        dismissProgressDialog();
        ForgotPwd2Activity.startActivity(this,mUserName);
    }

    @Override
    public void fail(int errorCode, String errorMsg) {
        dismissProgressDialog();
        ToastUtil.showErrorShort(errorCode);
    }

    @OnClick(R.id.btn_next)
    public void next(){
        // Trimming makes input of only spaces count as empty, so it is rejected below: for example
        // "  " becomes "" and shows the prompt without any presenter call.
        mUserName = this.edtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(mUserName)){
            ToastUtil.showShort(R.string.please_input_user_name_or_phone);
            return;
        }

        // The dialog opened here stays up until one of the presenter callbacks dismisses it.
        showProgressDialog(R.string.loading_verify_user_name);
        this.mPresenter.exist(mUserName);

    }
}
