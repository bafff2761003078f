/*
 * Lets the user view and edit bank card details. onCreate creates the presenter, binds the views
 * and asks for the stored details, which arrive in onFetchBankInfoSuccess and fill the fields. The
 * save button hands the entered values to the presenter. The presenter answers with a prompt to
 * fill every field, a failure, or onSaveSuccess. showFetchingBankInfo, showDialog and
 * dismissDialog are the hooks the presenter uses to drive the progress dialog.
 */
package com.drataren.xunhao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.UpdateBankInfoEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.account.BankInfo;
import com.drataren.xunhao.presenter.account.BankInfoPresenter;
import com.drataren.xunhao.ui.account.interf.IBankInfoActivity;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.ToastUtil;

public class BankInfoActivity extends BaseActivity implements IBankInfoActivity {

    @Bind(R.id.title_view)
    TitleView mTitleView;
    @Bind(R.id.et_card_no)
    EditText mEtCardNo;
    @Bind(R.id.et_account_holder)
    EditText mEtAccountHolder;
    @Bind(R.id.et_bank)
    EditText mEtBank;
    @Bind(R.id.tv_bank_info_tip)
    TextView mTvBankInfoTip;

    BankInfoPresenter mPresenter;

    /**
     * No extras are passed, so the screen always loads its data through the presenter.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BankInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_info);
        mPresenter = new BankInfoPresenter(this);
        ButterKnife.bind(this);
        // initView and fetchData run only after bind, because they and the fetch callbacks use the
        // bound views.
        initView();
        fetchData();
    }

    private void fetchData() {
        mPresenter.fetchBankInfo();
    }

    private void initView() {
        mTitleView.setTitle(R.string.bank_info).setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_save)
    void save() {
        // Only the card number is trimmed. The holder and bank names are passed exactly as typed,
        // and nothing is checked here before the presenter call.
        String cardNo = mEtCardNo.getText().toString().trim();
        String holder = mEtAccountHolder.getText().toString();
        String bank = mEtBank.getText().toString();
        mPresenter.saveBankInfo(cardNo, holder, bank);
    }

    @Override
    public void dismissDialog() {
        dismissProgressDialog();
    }

    @Override
    public void onFetchBankInfoFailed(int errorCode, String errorMsg) {
        // Failures here show errorMsg itself rather than a toast looked up by code.
        ToastUtil.showShort(errorMsg);
    }

    @Override
    public void onFetchBankInfoSuccess(BankInfo bankInfo) {
        // Fetched values overwrite whatever is already in the fields.
        mTvBankInfoTip.setText(bankInfo.getTips());
        mEtCardNo.setText(bankInfo.getBankNumber());
        mEtAccountHolder.setText(bankInfo.getBankAccount());
        mEtBank.setText(bankInfo.getBankOpening());
    }

    @Override
    public void onSaveFailed(int errorCode, String errorMsg) {
        ToastUtil.showShort(errorMsg);
    }

    @Override
    public void onSaveSuccess() {
        ToastUtil.showShort("保存银行信息成功！");
        // Subscribers learn of the change through the bus event. The cached user state is then
        // updated with 1 before the screen closes.
        BusProvider.getBus().post(new UpdateBankInfoEvent());
        UserHelp.updateBankInfo(1);
        // new Handler() attaches to the current thread's looper, so this callback must run on a
        // thread with a looper, such as the main thread. finish happens 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void showCompleteFillingBankInfo() {
        ToastUtil.showShort("请填写所有信息！");
    }

    @Override
    public void showDialog() {
        showProgressDialog("正在保存");
    }

    @Override
    public void showFetchingBankInfo() {
        showProgressDialog("正在获取数据");
    }
}
