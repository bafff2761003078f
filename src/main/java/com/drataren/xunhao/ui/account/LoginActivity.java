/*
 * Login screen with two routes into the same presenter. The password route checks the trimmed
 * fields locally and then calls LoginActivityPresenter.login. The WeChat route sends an
 * authorization request, receives the result later as a WXEntryEvent on the Otto bus and passes it
 * to the presenter's WXLogin. The presenter answers through loginSuccess or loginFail, which close
 * the progress dialog opened before each request. On success the account and user are cached, a
 * YSF user is created, the screen finishes and an UpdateLoginStateEvent(true) is posted.
 */
package com.drataren.xunhao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.UpdateLoginStateEvent;
import com.drataren.xunhao.event.WXEntryEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.presenter.account.LoginActivityPresenter;
import com.drataren.xunhao.ui.account.interf.ILoginActivity;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.widget.CircleImageView;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.ui.widget.XHEditText;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.YSFUtil;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseActivity implements ILoginActivity {

    private static final String TAG = "LoginActivity";

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.edt_user_name)
    XHEditText edtUserName;
    @Bind(R.id.edt_pwd)
    EditText edtPwd;
    @Bind(R.id.cb_remember_login_info)
    CheckBox cbRememberLoginInfo;
    @Bind(R.id.tv_forgotPwd)
    TextView tvForgotPwd;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.img_wx_login)
    CircleImageView btnWXLogin;

    //接收事件总线消息（微信授权结果）
    @Override
    protected boolean isGetOnBus() {
        return true;
    }

    private LoginActivityPresenter mLoginPresenter;

    /**
     * CLEAR_TOP reuses a LoginActivity already in the task and clears the activities above it,
     * rather than stacking a second login screen.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView because the views are looked up in the content just
        // set; until then the @Bind fields are null.
        ButterKnife.bind(this);
        mLoginPresenter = new LoginActivityPresenter(this);

        edtUserName.getPaint().setAntiAlias(true);

        title.setTitle(R.string.member_login);

        title.setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title.setTvRight(R.string.member_register, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });

        //设置账户
        String account = UserHelp.getAccount();
        // Prefills the account that loginSuccess saved last time; an empty or null value leaves
        // the field blank.
        if (!TextUtils.isEmpty(account)) {
            edtUserName.setText(account);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open progress dialog whenever the screen leaves the foreground, including
        // while the WeChat app is in front.
        dismissProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // wxLogin disables the WeChat button, so returning to this screen re-enables it even when
        // no result event arrives.
        if(btnWXLogin != null){
            btnWXLogin.setClickable(true);
        }
    }

    @Subscribe
    public void onWXEntryEventResult(WXEntryEvent event) {
        // The authorization result is in, so the button is usable again. The openid, nickname and
        // head image go to the presenter, which answers through loginSuccess or loginFail.
        btnWXLogin.setClickable(true);
        showProgressDialog("正在登陆");
        mLoginPresenter.WXLogin(event.getOpenid(),
                event.getNickName(), event.getHeadImg());
    }

    /**
     * The body is empty; the checkbox is read only when login() runs.
     */
    @OnCheckedChanged(R.id.cb_remember_login_info)
    public void setCbRememberLoginInfo() {}

    @OnClick(R.id.btn_login)
    public void login() {
        // Trimming makes input of only spaces, such as "  ", count as empty and stop at the checks
        // below.
        String userName = edtUserName.getText().toString().trim();
        String password = edtPwd.getText().toString().trim();
        boolean isRemember = cbRememberLoginInfo.isChecked();

        if (TextUtils.isEmpty(userName)) {
            //未填写手机号
            ToastUtil.showShort(R.string.please_input_user_name_or_phone);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            //未填写密码
            ToastUtil.showShort(R.string.please_input_password);
            return;
        }

        // The dialog stays up until loginFail, loginSuccess or onPause closes it.
        showProgressDialog("正在登录");
        mLoginPresenter.login(userName, password, isRemember);
    }

    @OnClick(R.id.tv_forgotPwd)
    public void forgotPwd() {
        ForgotPwd1Activity.startActivity(this);
    }

    @Override
    public void loginFail(int code, String msg) {
        // Only the code determines the toast text; msg is not shown.
        ToastUtil.showErrorShort(code);

        dismissProgressDialog();
    }

    @Override
    public void loginSuccess(User user) {
        // The account is read from the input field as it is now, trimmed, and not from the
        // returned User.
        dismissProgressDialog();

        //缓存登陆账户
        UserHelp.saveAccount(edtUserName.getText().toString().trim());

        //缓存用户信息
        UserHelp.saveUser(user);
        //创建YSF用户
        YSFUtil.createUser(UserHelp.getUser());

        //finish
        finish();

        //修改登录状态
        BusProvider.getBus().post(new UpdateLoginStateEvent(true));
    }

    /**
     * The current time in milliseconds as a decimal string, sent as the state value of the WeChat
     * request.
     */
    private String genTimestamp() {
        return System.currentTimeMillis() + "";
    }

    @OnClick(R.id.img_wx_login)
    public void wxLogin() {
        // Blocks repeat taps while WeChat opens; onResume or the arriving WXEntryEvent turns it
        // back on.
        btnWXLogin.setClickable(false);

        // The API object is kept in a static field of MyApplication, so it lives beyond this
        // activity.
        MyApplication.mWxApi = WXAPIFactory.createWXAPI(LoginActivity.this, "WX_APP_ID_PLACEHOLDER", true);
        ToastUtil.showShort("正在拉起微信");

        MyApplication.mWxApi.registerApp("WX_APP_ID_PLACEHOLDER");    // 将应用的appId注册到微信

        // 发送微信授权请求
        SendAuth.Req request = new SendAuth.Req();
        // Asks for user-info authorization. The result does not come back from sendReq but arrives
        // later as a WXEntryEvent.
        request.scope = "snsapi_userinfo";
        request.state = genTimestamp();
        MyApplication.mWxApi.sendReq(request);
    }
}
