/*
 * Shows the user's invitation code, a tip text and a QR code image fetched through
 * MyInvitationCodePresenter. onCreate binds the views, creates the presenter, hides the content
 * container and starts the fetch. The presenter reports back through the IMyInvitationCodeActivity
 * callbacks, including showDialog and dismissDialog for the progress dialog. The content becomes
 * visible only in onFetchDataSuccess, so on failure the user sees just the title bar and a toast.
 */
package com.drataren.xunhao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.presenter.account.MyInvitationCodePresenter;
import com.drataren.xunhao.ui.account.interf.IMyInvitationCodeActivity;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.GlideUtil;
import com.drataren.xunhao.util.ToastUtil;

public class MyInvitationCodeActivity extends BaseActivity implements IMyInvitationCodeActivity {

    @Bind(R.id.title_view)
    TitleView mTitleView;
    @Bind(R.id.tv_invitation_code)
    TextView mTvInvitationCode;
    @Bind(R.id.iv_invitation_qr_code)
    ImageView mIvInvitationQrCode;
    @Bind(R.id.tv_invitation_code_tip)
    TextView mTvInvitationCodeTip;
    @Bind(R.id.ll_content) LinearLayout mLlContent;

    private MyInvitationCodePresenter mPresenter;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invitation_code);
        ButterKnife.bind(this);
        // The presenter must exist before fetchData, which calls into it.
        mPresenter = new MyInvitationCodePresenter(this);
        // initView hides mLlContent before the request starts, so the unfilled layout never shows.
        initView();
        fetchData();
    }

    private void fetchData() {
        mPresenter.fetchMyInvitationCode();
    }

    @Override public void showDialog() {
        showProgressDialog("加载数据中");
    }

    @Override public void dismissDialog() {
        dismissProgressDialog();
    }

    @Override
    public void onFetchDataFailed(int errorCode, String message) {
        // Only the message is shown; errorCode does not change the screen.
        ToastUtil.showShort(message);
    }

    @Override
    public void onFetchDataSuccess(String tipStr, String invitationCode, String QRCode) {
        mLlContent.setVisibility(View.VISIBLE);
        mTvInvitationCodeTip.setText(tipStr);
        mTvInvitationCode.setText(invitationCode);
        // QRCode is passed to GlideUtil as the image source, with pic_loading as the placeholder.
        GlideUtil.getInstance().load(this, QRCode, R.mipmap.pic_loading, mIvInvitationQrCode);
    }

    private void initView() {
        mLlContent.setVisibility(View.GONE);
        mTitleView.setTitle(R.string.my_invitation_code)
                .setImgLeft(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        finish();
                    }
                });
    }


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyInvitationCodeActivity.class));
    }

}
