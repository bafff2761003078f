/*
 * Connects MyInvitationCodeActivity's five view fields to the views with ids title_view,
 * tv_invitation_code, iv_invitation_qr_code, tv_invitation_code_tip and ll_content inside source.
 * findRequiredView fails with the quoted field name if an id is missing, and castView converts
 * each found view to the field's declared type, so a layout that drops or retypes one of these
 * views breaks binding. unbind sets every field back to null so the activity no longer holds its
 * views.
 */
package com.drataren.xunhao.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.widget.TitleView;

public class MyInvitationCodeActivity$$ViewBinder<T extends MyInvitationCodeActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.tv_invitation_code, "field 'mTvInvitationCode'");
        target.mTvInvitationCode = finder.castView(view, R.id.tv_invitation_code, "field 'mTvInvitationCode'");
        view = finder.findRequiredView(source, R.id.iv_invitation_qr_code, "field 'mIvInvitationQrCode'");
        target.mIvInvitationQrCode = finder.castView(view, R.id.iv_invitation_qr_code, "field 'mIvInvitationQrCode'");
        view = finder.findRequiredView(source, R.id.tv_invitation_code_tip, "field 'mTvInvitationCodeTip'");
        target.mTvInvitationCodeTip = finder.castView(view, R.id.tv_invitation_code_tip, "field 'mTvInvitationCodeTip'");
        // mLlContent is the container the activity keeps hidden until its data arrives.
        view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
        target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
    }

    @Override public void unbind(T target) {
        target.mTitleView = null;
        target.mTvInvitationCode = null;
        target.mIvInvitationQrCode = null;
        target.mTvInvitationCodeTip = null;
        target.mLlContent = null;
    }
}
