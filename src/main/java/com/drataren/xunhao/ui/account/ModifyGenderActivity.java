/*
 * Screen for changing the user's gender, stored as 1 for male and 2 for female. mGender holds the
 * value loaded from UserHelp. A tap on the other row checks it right away and asks the presenter
 * to save it. On failure the checkboxes return to mGender; on success the cached user is updated,
 * the new gender is posted on the bus and the screen closes.
 */
package com.drataren.xunhao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.presenter.account.ModifyGenderActivityPresenter;
import com.drataren.xunhao.ui.account.interf.IEditGenderActivity;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.ToastUtil;

public class ModifyGenderActivity extends BaseActivity implements IEditGenderActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.cb_male)
    CheckBox cbMale;
    @Bind(R.id.ll_male)
    LinearLayout llMale;
    @Bind(R.id.cb_female)
    CheckBox cbFemale;
    @Bind(R.id.ll_female)
    LinearLayout llFemale;
    /**
     * Starts at 1, but onCreate replaces it with the cached user's gender. It changes nowhere
     * else, so it keeps the last confirmed value.
     */
    private int mGender = 1;
    private ModifyGenderActivityPresenter mPresenter;


    /**
     * Clears both boxes and then checks one, so any value other than 1 or 2 (0, for example)
     * leaves both unchecked.
     */
    private void setSelect(int gender) {
        cbMale.setChecked(false);
        cbFemale.setChecked(false);
        switch (gender) {
            case 1:
                cbMale.setChecked(true);
                break;
            case 2:
                cbFemale.setChecked(true);
                break;
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ModifyGenderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gender);
        ButterKnife.bind(this);

        mPresenter = new ModifyGenderActivityPresenter(this);
        // A null cached user would throw here, because getGender is called on the result directly.
        mGender = UserHelp.getUser().getGender();

        title.setTitle(R.string.modify_gender);

        title.setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setSelect(mGender);
    }

    @OnClick({R.id.ll_male, R.id.ll_female})
    public void onClick(View view) {
        // Stays 0 only for an id outside the two rows; the bound rows give 1 or 2.
        int gender = 0;

        switch (view.getId()) {
            case R.id.ll_male:
                gender = 1;
                break;
            case R.id.ll_female:
                gender = 2;
                break;
        }

        // Tapping the current gender does nothing: with mGender 1, tapping the male row sends no
        // request.
        if (gender != mGender) {
            // The box is checked before the server answers; onFail reverts it.
            setSelect(gender);
            //修改
            showProgressDialog(R.string.loading_edit_gender);
            mPresenter.editGender(gender);
        }
    }


    @Override
    public void onFail(int code, String msg) {
        dismissProgressDialog();
        ToastUtil.showErrorShort(code);

        //复原
        setSelect(mGender);
    }

    @Override
    public void onSuccess(int gender) {
        dismissProgressDialog();
        ToastUtil.showShort(R.string.modify_success);
        //更新账户信息
        UserHelp.updateGender(gender);

        // The gender is posted as a plain Integer, so subscribers that take an Integer receive it.
        BusProvider.getBus().post(gender);

        finish();
    }
}
