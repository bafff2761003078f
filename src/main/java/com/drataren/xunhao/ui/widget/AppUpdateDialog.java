/*
 * Shows an app-update prompt with the new version's name, date and description, taken from an
 * AppVersionInfo passed in the fragment arguments. The sure button starts the APK download through
 * ApkUpgradeHelper when a download URL is present. Both buttons close the dialog.
 */
package com.drataren.xunhao.ui.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.application.AppVersionInfo;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.download.ApkUpgradeHelper;

/**
 * app版本升级
 */
public class AppUpdateDialog extends DialogFragment {

    private AppVersionInfo mAppVersionInfo;

    @Bind(R.id.tv_version_name) TextView mTvVersionName;
    @Bind(R.id.tv_version_date) TextView mTvVersionDate;
    @Bind(R.id.tv_version_description) TextView mTvVersionDescription;

    public AppUpdateDialog() {
        // for fragment recreate need a public empty constructors
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must hold a serializable AppVersionInfo under this key before the dialog
        // is created, because onCreateView and onSure read it without a null check.
        mAppVersionInfo = (AppVersionInfo) getArguments().getSerializable("extra_app_version_info");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update_app_version, container, false);
        // The views must be bound before the texts below are set, since the fields stay null until
        // then.
        ButterKnife.bind(this, view);

        // set UI data
        mTvVersionName.setText(
                String.format(getString(R.string.format_version_name), mAppVersionInfo.getVersion()));
        mTvVersionDescription.setText(
                String.format(getString(R.string.format_version_desc), mAppVersionInfo.getDescription()));
        mTvVersionDate.setText(
                String.format(getString(R.string.format_version_date), mAppVersionInfo.getCreateDate()));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references, undoing the bind made in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is the screen width minus 10 percent; for example, 1080 px gives 1080 - 108 =
        // 972. The height keeps the window's current value.
        getDialog().getWindow().setLayout(dm.widthPixels - (int) (dm.widthPixels * 0.1f),
                getDialog().getWindow().getAttributes().height);
        setStyle(STYLE_NO_TITLE, 0);
        super.onStart();
    }

    @OnClick(R.id.tv_cancel)
    void onCancel(View view) {
        dismiss();
    }

    @OnClick(R.id.tv_sure)
    void onSure(View view) {
        String downloadUrl = mAppVersionInfo.getDownloadUrl();
        // An empty or null URL shows an error toast instead of starting a download. The dialog is
        // dismissed in both cases.
        if (!TextUtils.isEmpty(downloadUrl)) {
            new ApkUpgradeHelper(getContext(), downloadUrl).upgrade();
            ToastUtil.showShort(R.string.downloading);
        } else {
            ToastUtil.showShort("安装包链接错误，更新失败！");
        }
        dismiss();
    }
}
