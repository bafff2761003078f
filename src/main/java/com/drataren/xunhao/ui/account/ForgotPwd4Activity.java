/*
 * Lets the user set a new password using a sid and keycode passed in by the caller. startActivity
 * puts both values into the intent and onCreate reads them back. The next button validates the two
 * password entries before handing sid, keycode and the new password to the presenter. The
 * presenter answers through resetPwdFail or resetPwdSuccess, and each of these closes the progress
 * dialog opened on submit. On success the login screen opens and this one finishes.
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
import com.drataren.xunhao.presenter.account.ForgotPwd4ActivityPresenter;
import com.drataren.xunhao.ui.account.interf.IForgotPwd4Activity;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.ToastUtil;

public class ForgotPwd4Activity extends BaseActivity implements IForgotPwd4Activity {

    public static final String PARAMETER_SID = "sid";
    public static final String PARAMETER_KEYCODE = "keycode";
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.edt_new_pwd)
    EditText edtNewPwd;
    @Bind(R.id.edt_repeat_pwd)
    EditText edtRepeatPwd;
    @Bind(R.id.btn_next)
    Button btnNext;
    private ForgotPwd4ActivityPresenter mPresenter;
    /**
     * Both stay null when the activity is started with a null intent or without these extras, and
     * they are passed to the presenter without any check.
     */
    private String mSid;
    private String mKeyCode;

    public static void startActivity(Context context, String sid, String keyCode) {
        Intent intent = new Intent(context, ForgotPwd4Activity.class);
        intent.putExtra(PARAMETER_KEYCODE, keyCode);
        intent.putExtra(PARAMETER_SID, sid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd4);
        ButterKnife.bind(this);
        mPresenter = new ForgotPwd4ActivityPresenter(this);
        title.setTitle(R.string.retrieve_password);
        title.setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            mSid = intent.getStringExtra(PARAMETER_SID);
            mKeyCode = intent.getStringExtra(PARAMETER_KEYCODE);
        }
    }

    @OnClick(R.id.btn_next)
    public void onNextOnClick() {
        // Trimming makes input of only spaces count as empty and makes "abc " match "abc"; the
        // trimmed value is the one sent to the presenter.
        String newPwd = edtNewPwd.getText().toString().trim();
        String repeatPwd = edtRepeatPwd.getText().toString().trim();
        // Checks run in order: empty new password, then empty repeat, then mismatch. Each failure
        // shows its own toast and stops, and a request starts only when all three pass.
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showShort(R.string.please_input_new_password);
        } else if (TextUtils.isEmpty(repeatPwd)) {
            ToastUtil.showShort(R.string.please_input_new_password_again);
        } else {
            if (!newPwd.equals(repeatPwd)) {
                ToastUtil.showShort(R.string.please_input_password_same);
            } else {
                // The dialog shown here must be closed by whichever presenter callback arrives,
                // since both of them dismiss it.
                showProgressDialog(R.string.loading_reset_password);
                mPresenter.resetPwd(mSid, mKeyCode, newPwd);
            }
        }
    }

    @Override
    public void resetPwdFail(int errorCode, String msg) {
        dismissProgressDialog();
        // Only the error code picks the message shown; msg is ignored.
        ToastUtil.showErrorShort(errorCode);
    }

    @Override
    public void resetPwdSuccess() {
        dismissProgressDialog();
        ToastUtil.showShort(R.string.reset_password_success);
        // The login screen is started before finish, so pressing back from login does not return
        // to this form.
        LoginActivity.startActivity(this);
        finish();
    }
}
