/*
 * Shows the stored user's account details (name, phone, email, avatar, birthday, gender and bank
 * status) and lets the user change them. onCreate binds the views and builds the image-picker
 * popup and the presenter, then init fills the rows from UserHelp and closes the screen if there
 * is no user. Row taps open the avatar picker, a birthday date picker or other screens. Avatar and
 * birthday changes go through AccountManagerPresenter, which reports back through the modify
 * success and failure callbacks. Changes made elsewhere arrive as bus events on the @Subscribe
 * methods, which update mUser and the matching row; a login-state event reruns init.
 */
package com.drataren.xunhao.ui.account;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.UpdateAvatarEvent;
import com.drataren.xunhao.event.UpdateBankInfoEvent;
import com.drataren.xunhao.event.UpdateEmailEvent;
import com.drataren.xunhao.event.UpdateLoginStateEvent;
import com.drataren.xunhao.event.UpdatePhoneEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.presenter.account.AccountManagerPresenter;
import com.drataren.xunhao.ui.account.interf.IAccountManagerActivity;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.shoppingcart.AddressListActivity;
import com.drataren.xunhao.ui.widget.CircleImageView;
import com.drataren.xunhao.ui.widget.PickImagePPW;
import com.drataren.xunhao.ui.widget.PickImagePPW.PickImageListener;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.GlideUtil;
import com.drataren.xunhao.util.TimeUtil;
import com.drataren.xunhao.util.ToastUtil;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.List;

/**
 * Acts as the view for the presenter's callbacks and as the PickImageListener, so the picker popup
 * calls back here with captured, album or cropped images.
 */
public class AccountManagerActivity extends BaseActivity implements IAccountManagerActivity,
        PickImageListener {

    @Bind(R.id.title) TitleView title;
    @Bind(R.id.img_right_pic) ImageView imgRightPic;
    @Bind(R.id.civ_avatar) CircleImageView civAvatar;
    @Bind(R.id.rl_user_avatar) RelativeLayout rlUserAvatar;
    @Bind(R.id.tv_user_name) TextView tvUserName;
    @Bind(R.id.rl_user_name) RelativeLayout rlUserName;
    @Bind(R.id.img_right_gender) ImageView imgRightGender;
    @Bind(R.id.tv_gender) TextView tvGender;
    @Bind(R.id.rl_gender) RelativeLayout rlGender;
    @Bind(R.id.img_right_birthday) ImageView imgRightBirthday;
    @Bind(R.id.tv_birthday) TextView tvBirthday;
    @Bind(R.id.rl_birthday) RelativeLayout rlBirthday;
    @Bind(R.id.img_right_phone) ImageView imgRightPhone;
    @Bind(R.id.tv_bind_phone) TextView tvBindPhone;
    @Bind(R.id.rl_bind_phone) RelativeLayout rlBindPhone;
    @Bind(R.id.img_right_email) ImageView imgRightEmail;
    @Bind(R.id.tv_bind_email) TextView tvBindEmail;
    @Bind(R.id.rl_bind_email) RelativeLayout rlBindEmail;
    @Bind(R.id.img_right_address_manager) ImageView imgRightAddressManager;
    @Bind(R.id.rl_address_manager) RelativeLayout rlAddressManager;
    @Bind(R.id.rl_change_password) RelativeLayout rlChangePassword;
    @Bind(R.id.img_right_bank_info) ImageView mImgRightBankInfo;
    @Bind(R.id.tv_bank_info) TextView mTvBankInfo;
    @Bind(R.id.rl_bank_info) RelativeLayout mRlBankInfo;
    /**
     * Created in onCreate. It is also handed activity results and the save and restore bundles.
     */
    PickImagePPW mPickImagePPW;
    /**
     * Null until the birthday row is first tapped. It is set back to null after a valid date has
     * been converted and sent to the presenter.
     */
    DatePickerDialog mDatePickerDialog;




    AccountManagerPresenter mPresenter;
    /**
     * Loaded from UserHelp in init. The birthday dialog reads it and the bus handlers update it.
     */
    private User mUser;
    private boolean mIsModify = false;//是否修改

    @Override
    public void showAvatarSelectionPanel() {
        // Shown at the bottom of the window, anchored to the decor view, with no offset.
        mPickImagePPW.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void init() {
        mUser = UserHelp.getUser();
        // With no stored user the screen closes, and the return keeps any view from being filled
        // from null.
        if (mUser == null) {
            finish();
            return;
        }
        tvUserName.setText(mUser.getUsername());
        // An empty phone or email leaves the layout's own text in that row.
        if (!TextUtils.isEmpty(mUser.getPhone())) {
            tvBindPhone.setText(mUser.getPhone());
        }
        if (!TextUtils.isEmpty(mUser.getEmail())) {
            tvBindEmail.setText(mUser.getEmail());
        }
        GlideUtil.getInstance()
                .loadCircleImg(this, mUser.getUserLogo(), R.mipmap.avatar_default, civAvatar);
        // A birthdate of 0 means unset and shows not_set. Any other value is formatted by
        // TimeUtil.longToStr.
        if (mUser.getBirthdate() == 0) {
            tvBirthday.setText(R.string.not_set);
        } else {
            tvBirthday.setText(TimeUtil.longToStr(mUser.getBirthdate()));
        }
        // isSetBank is a flag: 0 shows not_set, and any other value clears the text, so no bank
        // detail is displayed.
        if (mUser.getIsSetBank() == 0) {
            mTvBankInfo.setText(R.string.not_set);
        } else {
            mTvBankInfo.setText("");
        }
        tvGender.setText(mUser.getGenderStr());
        // For a user whose sign equals User.SIGN_WX, the phone, email and password rows are
        // hidden. init only ever hides these rows and never shows them again.
        if (mUser.getSign() == User.SIGN_WX) {
            rlBindPhone.setVisibility(View.GONE);
            rlBindEmail.setVisibility(View.GONE);
            rlChangePassword.setVisibility(View.GONE);
        }
    }

    /**
     * 显示DatePick Dialog
     */
    private void showDatePickDialog() {
        // A tap while the picker shows does nothing; any other tap builds and shows a new picker.
        if (mDatePickerDialog == null || !mDatePickerDialog.isShowing()) {
            // The picker opens on the stored birthdate. TimeUtil decides which calendar date a
            // value of 0 maps to.
            Calendar calendar = TimeUtil.longToCalendar(mUser.getBirthdate());
            mDatePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            // getInstance starts at the current time, and set replaces only the
                            // year, month and day. monthOfYear is zero-based, which matches what
                            // Calendar expects.
                            Calendar picked = Calendar.getInstance();
                            picked.set(year, monthOfYear, dayOfMonth);
                            // An invalid date only shows a toast. mDatePickerDialog keeps its
                            // reference, and a later tap builds a new picker once this one is no
                            // longer showing.
                            if (!TimeUtil.isValid(picked)) {
                                ToastUtil.showShort(R.string.please_select_a_valid_time);
                            } else {
                                try {
                                    // The conversion happens before the reference is cleared. If
                                    // it throws, the presenter is not called, mDatePickerDialog
                                    // stays set and a program-error toast is shown.
                                    long birthday = TimeUtil.datePickerTolong(year, monthOfYear, dayOfMonth);
                                    mDatePickerDialog = null;
                                    mPresenter.modifyBirthday(birthday);
                                } catch (Exception e) {
                                    ToastUtil.showErrorShort(ToastUtil.ErrorMessageProvider.PROGRAM_ERROR);
                                }
                            }
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)) {
                @Override
                protected void onStop() {
                    // intentionally empty; the chosen date is handled by the OnDateSetListener
                }
            };

            mDatePickerDialog.show();
        }
    }

    /**
     * Starts this screen with an intent that has no extras; the screen takes its data from
     * UserHelp, not from the intent.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AccountManagerActivity.class));
    }

    @Override
    protected boolean isGetOnBus() {
        // Answers BaseActivity's isGetOnBus with true. The @Subscribe methods below are this
        // screen's bus handlers.
        return true;
    }

    @Override
    public void modifyAvatarFailed(int failedType, String errorMessage) {
        // Dismisses the progress dialog opened in onFinishCropImage. Only a toast chosen by
        // failedType is shown; errorMessage is not displayed.
        dismissProgressDialog();
        ToastUtil.showErrorShort(failedType);
    }

    @Override
    public void modifyAvatarSuccess(String avatarUrl) {
        dismissProgressDialog();
        // Stores the new URL, posts UpdateAvatarEvent for other subscribers, then reloads the
        // avatar here. A placeholder of 0 passes no placeholder resource.
        UserHelp.updateLogo(avatarUrl);
        BusProvider.getBus().post(new UpdateAvatarEvent(avatarUrl));
        GlideUtil.getInstance().loadCircleImg(this, avatarUrl, 0, civAvatar);
    }

    @Override
    public void modifyBirthdayFailed(int failedType, String errorMessage) {
        // Birthday changes open no progress dialog, so there is none to dismiss here.
        ToastUtil.showErrorShort(failedType);
    }

    @Override
    public void modifyBirthdaySuccess(long birthday) {
        ToastUtil.showShort(R.string.modify_success);
        // Saves the birthday through UserHelp, then takes the row text from mUser. The isFinishing
        // check skips the view update while the screen is closing.
        UserHelp.updateBirthday(birthday);
        if (!isFinishing()) {
            tvBirthday.setText(TimeUtil.longToStr(mUser.getBirthdate()));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the picker regardless of requestCode; the picker has to recognise
        // its own requests.
        mPickImagePPW.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.rl_user_avatar, R.id.rl_gender, R.id.rl_birthday, R.id.rl_bind_phone, R.id
            .rl_bind_email, R.id
            .rl_address_manager, R.id.rl_change_password, R.id.rl_invite_code,R.id.rl_bank_info})
    public void onClick(View view) {
        // Rows are told apart by ID. An ID with no case falls through with no action.
        switch (view.getId()) {
            case R.id.rl_user_avatar:
                showAvatarSelectionPanel();
                break;
            case R.id.rl_gender:
                // The gender screen opens only when init loaded a user.
                if (mUser != null) {
                    ModifyGenderActivity.startActivity(this);
                }
                break;
            case R.id.rl_birthday:
                showDatePickDialog();
                break;
            case R.id.rl_bank_info:
                BankInfoActivity.startActivity(this);
                break;
            case R.id.rl_invite_code:
                MyInvitationCodeActivity.startActivity(this);
                break;
            case R.id.rl_bind_phone:
                BindPhoneActivity.startActivity(this);
                break;
            case R.id.rl_bind_email:
                BindEmailActivity.startActivity(this);
                break;
            case R.id.rl_address_manager:
                AddressListActivity.startActivity(this, 0, null);
                break;
            case R.id.rl_change_password:
                ChangePwdActivity.startActivity(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        // Must run after setContentView so that the bound IDs exist, and before title is used on
        // the next line.
        ButterKnife.bind(this);
        title.setTitle(R.string.account_manager);
        title.setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The picker and the presenter are created before init. Click handlers and callbacks use
        // both.
        mPickImagePPW = new PickImagePPW(this);
        mPickImagePPW.addPickImageListener(this);
        mPresenter = new AccountManagerPresenter(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFinishCaptureImage(Uri uri) {
        if (uri != null) {
            // A null URI from capture is ignored. A non-null one goes to cropping, and the cropped
            // bitmap arrives in onFinishCropImage.
            mPickImagePPW.toCropPhoto(uri);
        }
    }

    @Override
    public void onFinishCropImage(Bitmap bitmap) {
        // The progress dialog stays until modifyAvatarSuccess or modifyAvatarFailed dismisses it.
        showProgressDialog(getString(R.string.modifying_user_avatar));
        mPresenter.modifyAvatar(bitmap);
    }

    @Override
    public void onFinishPickAlbumImage(List<Uri> data) {
        // Only the first image is cropped. An empty list or a null first entry does nothing.
        if (!data.isEmpty() && data.size() > 0 && data.get(0) != null) {
            mPickImagePPW.toCropPhoto(data.get(0));
        }
    }

    /**
     * Subscribes to plain Integer posts, so any Integer posted on the bus is taken as a gender
     * value.
     */
    @Subscribe
    public void onReceiveGenderEvent(Integer gender) {
        mUser.setGender(gender);
        tvGender.setText(mUser.getGenderStr());
    }

    @Subscribe
    public void onReceiveEmailEvent(UpdateEmailEvent event) {
        mUser.setEmail(event.getEmail());
        tvBindEmail.setText(mUser.getEmail());
    }

    @Subscribe
    public void onReceivePhoneEvent(UpdatePhoneEvent event) {
        mUser.setPhone(event.getPhone());
        tvBindPhone.setText(mUser.getPhone());
    }

    @Subscribe
    public void onReceiveBankInfoEvent(UpdateBankInfoEvent event) {
        // A bank-info update clears the row text, the same as init does for a nonzero isSetBank.
        mTvBankInfo.setText("");
    }
    @Subscribe
    public void onReceiverLoginChange(UpdateLoginStateEvent event) {
        // Reruns init from the stored user; if there is no user, the screen closes.
        init();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The picker restores its state before the framework restores the views.
        // onSaveInstanceState follows the same order.
        mPickImagePPW.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mPickImagePPW.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

}
