/*
 * Lets the signed-in user change the password. onConfim checks the old password and that the new
 * one was typed the same way twice. It then passes the user's sid and both passwords to the
 * presenter while a progress dialog is shown. The presenter answers through changePwdSuccess,
 * which closes the screen, or changePwdFail, which shows a message and keeps the screen open for
 * another try.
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
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.presenter.account.ChangePwdActivityPresenter;
import com.drataren.xunhao.ui.account.interf.IChangePwdActivity;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.StringUtil;
import com.drataren.xunhao.util.ToastUtil;

/**
 * Define 　修改密码界面
 */
public class ChangePwdActivity extends BaseActivity implements IChangePwdActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.edt_old_pwd)
    EditText edtOldPwd;
    @Bind(R.id.edt_new_pwd)
    EditText edtNewPwd;
    @Bind(R.id.edt_repeat_pwd)
    EditText edtRepeatPwd;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    private ChangePwdActivityPresenter mPresenter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_confirm)
    public void onConfim() {
        String oldPwd = edtOldPwd.getText().toString().trim();
        // A bad old password stops here before the new fields are read, and this method shows no
        // message of its own.
        if (!StringUtil.checkPassword(oldPwd)) {
            return;
        }
        String newPwd = edtNewPwd.getText().toString().trim();
        String repeatPwd = edtRepeatPwd.getText().toString().trim();
        // Both new entries go to checkTwicePwd, but only newPwd reaches the presenter, so the
        // repeat field exists only for this comparison.
        if (StringUtil.checkTwicePwd(newPwd, repeatPwd)) {
            String sid = UserHelp.getSid();
            showProgressDialog(R.string.loading_reset_password);
            mPresenter.changePwd(sid, oldPwd, newPwd);
        }
    }

    @Override
    public void changePwdFail(int errorCode, String msg) {
        dismissProgressDialog();
        // 40014: wrong original password
        if (errorCode == ToastUtil.ErrorMessageProvider.USERNAME_OR_PASSWORD_ERROR) {
            ToastUtil.showShort("密码错误！");
        } else {
            ToastUtil.showErrorShort(errorCode);
        }
    }

    @Override
    public void changePwdSuccess() {
        dismissProgressDialog();
        ToastUtil.showShort("修改成功！");
        // Closes the screen without checking isFinishing first.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);

        mPresenter = new ChangePwdActivityPresenter(this);

        title.setTitle(R.string.change_password);
        title.setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
