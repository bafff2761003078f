/*
 * Collects free-text feedback and submits it through FeedbackActPresenter, with a progress dialog
 * shown during the request. onClick rejects empty input, records the submit time and starts the
 * request. The presenter replies through onSubmitSuccess or onSubmitFail. On success the screen
 * closes, and a fast reply is held back so the dialog does not just flash.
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
import com.drataren.xunhao.presenter.account.FeedbackActPresenter;
import com.drataren.xunhao.ui.account.interf.IFeedbackAct;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.TimeUtil;
import com.drataren.xunhao.util.ToastUtil;

/**
 * Define 　意见反馈界面
 */
public class FeedbackActivity extends BaseActivity implements IFeedbackAct {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.edt_content)
    EditText edtContent;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private FeedbackActPresenter mPresenter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * Submit start time in milliseconds, 0 until the first submit; it is read only by
     * onSubmitSuccess for the one-second check.
     */
    private long mSubmitTime = 0;

    @OnClick(R.id.btn_submit)
    public void onClick() {
        String content = edtContent.getText().toString().trim();
        // Text made only of spaces trims to empty, so it is rejected the same way as an empty box.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(R.string.input_empty);
        } else {
            showProgressDialog(R.string.loading_submit);
            // Taken after the dialog is shown and just before the request, so the measured span
            // covers the whole request.
            mSubmitTime = System.currentTimeMillis();
            mPresenter.submitFeedback(content);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        title.setTitle(R.string.feedback);
        title.setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresenter = new FeedbackActPresenter(this);
    }

    @Override
    public void onSubmitFail(int errorCode, String msg) {
        dismissProgressDialog();
        // msg is ignored and the screen stays open, so the user can edit and submit again.
        ToastUtil.showErrorShort(errorCode);
    }

    @Override
    public void onSubmitSuccess() {
        // When the activity is already finishing, this branch only dismisses the dialog and shows
        // the toast; no delay is scheduled and finish is not called again.
        if (isFinishing()) {
            dismissProgressDialog();
            ToastUtil.showShort(R.string.submit_feedback_success);
        } else if (!TimeUtil.isOneSecondLater(mSubmitTime)) {
            // keep the progress dialog visible for at least one second
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    ToastUtil.showShort(R.string.submit_feedback_success);
                    FeedbackActivity.this.finish();
                }
            }, 1000);
        } else {
            // The reply came late enough, so the dialog is dismissed and the screen closed at
            // once.
            dismissProgressDialog();
            ToastUtil.showShort(R.string.submit_feedback_success);
            finish();
        }
    }
}
