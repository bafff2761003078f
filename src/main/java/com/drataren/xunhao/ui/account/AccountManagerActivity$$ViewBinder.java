/*
 * Connects the account screen's views to the fields of AccountManagerActivity and sends taps on
 * its rows to the activity's single onClick method. bind looks up each view by resource ID in
 * source through the Finder, casts it to the field's declared type and assigns it. For each
 * clickable row it keeps the looked-up view in a local, so the same instance gets both the field
 * assignment and a debouncing click listener. unbind clears the same fields, so the activity no
 * longer refers to those views. The invite-code row gets a listener but has no field.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.widget.CircleImageView;
import com.drataren.xunhao.ui.widget.TitleView;

/**
 * The fields it writes have no access modifier, so this binder must stay in the activity's
 * package. T lets the same binding serve any subclass of AccountManagerActivity.
 */
public class AccountManagerActivity$$ViewBinder<T extends AccountManagerActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Reused for each clickable row. It holds the raw view so that the listener is attached to the
    // same object whose cast result is stored in the field.
    View view;

    // castView converts the view to the field's type. If the layout holds a view of another class,
    // the cast fails and the error carries the same description.
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.imgRightPic = finder.castView(finder.findRequiredView(source, R.id.img_right_pic, "field 'imgRightPic'"), R.id.img_right_pic, "field 'imgRightPic'");
    target.civAvatar = finder.castView(finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'"), R.id.civ_avatar, "field 'civAvatar'");
    // Clickable row: the description names both the field and onClick, because this one lookup
    // serves both bindings.
    view = finder.findRequiredView(source, R.id.rl_user_avatar, "field 'rlUserAvatar' and method 'onClick'");
    target.rlUserAvatar = finder.castView(view, R.id.rl_user_avatar, "field 'rlUserAvatar'");
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the main
    // thread. A fast double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every row calls the same onClick, which tells rows apart by view ID.
        target.onClick(v);
      }
    });
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.rlUserName = finder.castView(finder.findRequiredView(source, R.id.rl_user_name, "field 'rlUserName'"), R.id.rl_user_name, "field 'rlUserName'");
    target.imgRightGender = finder.castView(finder.findRequiredView(source, R.id.img_right_gender, "field 'imgRightGender'"), R.id.img_right_gender, "field 'imgRightGender'");
    target.tvGender = finder.castView(finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'"), R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.rl_gender, "field 'rlGender' and method 'onClick'");
    target.rlGender = finder.castView(view, R.id.rl_gender, "field 'rlGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgRightBirthday = finder.castView(finder.findRequiredView(source, R.id.img_right_birthday, "field 'imgRightBirthday'"), R.id.img_right_birthday, "field 'imgRightBirthday'");
    target.tvBirthday = finder.castView(finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'"), R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onClick'");
    target.rlBirthday = finder.castView(view, R.id.rl_birthday, "field 'rlBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgRightPhone = finder.castView(finder.findRequiredView(source, R.id.img_right_phone, "field 'imgRightPhone'"), R.id.img_right_phone, "field 'imgRightPhone'");
    target.tvBindPhone = finder.castView(finder.findRequiredView(source, R.id.tv_bind_phone, "field 'tvBindPhone'"), R.id.tv_bind_phone, "field 'tvBindPhone'");
    view = finder.findRequiredView(source, R.id.rl_bind_phone, "field 'rlBindPhone' and method 'onClick'");
    target.rlBindPhone = finder.castView(view, R.id.rl_bind_phone, "field 'rlBindPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgRightEmail = finder.castView(finder.findRequiredView(source, R.id.img_right_email, "field 'imgRightEmail'"), R.id.img_right_email, "field 'imgRightEmail'");
    target.tvBindEmail = finder.castView(finder.findRequiredView(source, R.id.tv_bind_email, "field 'tvBindEmail'"), R.id.tv_bind_email, "field 'tvBindEmail'");
    view = finder.findRequiredView(source, R.id.rl_bind_email, "field 'rlBindEmail' and method 'onClick'");
    target.rlBindEmail = finder.castView(view, R.id.rl_bind_email, "field 'rlBindEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgRightAddressManager = finder.castView(finder.findRequiredView(source, R.id.img_right_address_manager, "field 'imgRightAddressManager'"), R.id.img_right_address_manager, "field 'imgRightAddressManager'");
    view = finder.findRequiredView(source, R.id.rl_address_manager, "field 'rlAddressManager' and method 'onClick'");
    target.rlAddressManager = finder.castView(view, R.id.rl_address_manager, "field 'rlAddressManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // For the change-password row only the layout and its listener are bound. There is no image or
    // text field for it.
    view = finder.findRequiredView(source, R.id.rl_change_password, "field 'rlChangePassword' and method 'onClick'");
    target.rlChangePassword = finder.castView(view, R.id.rl_change_password, "field 'rlChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgRightBankInfo = finder.castView(finder.findRequiredView(source, R.id.img_right_bank_info, "field 'mImgRightBankInfo'"), R.id.img_right_bank_info, "field 'mImgRightBankInfo'");
    target.mTvBankInfo = finder.castView(finder.findRequiredView(source, R.id.tv_bank_info, "field 'mTvBankInfo'"), R.id.tv_bank_info, "field 'mTvBankInfo'");
    view = finder.findRequiredView(source, R.id.rl_bank_info, "field 'mRlBankInfo' and method 'onClick'");
    target.mRlBankInfo = finder.castView(view, R.id.rl_bank_info, "field 'mRlBankInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is set here. The activity has no field for the invite-code row, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_invite_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets to null each field that bind assigned, in the same order. The listeners set on the views
   * are left in place. Any activity code that touches these fields after this sees null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.imgRightPic = null;
    target.civAvatar = null;
    target.rlUserAvatar = null;
    target.tvUserName = null;
    target.rlUserName = null;
    target.imgRightGender = null;
    target.tvGender = null;
    target.rlGender = null;
    target.imgRightBirthday = null;
    target.tvBirthday = null;
    target.rlBirthday = null;
    target.imgRightPhone = null;
    target.tvBindPhone = null;
    target.rlBindPhone = null;
    target.imgRightEmail = null;
    target.tvBindEmail = null;
    target.rlBindEmail = null;
    target.imgRightAddressManager = null;
    target.rlAddressManager = null;
    target.rlChangePassword = null;
    target.mImgRightBankInfo = null;
    target.mTvBankInfo = null;
    target.mRlBankInfo = null;
  }
}
