/*
 * Runs the settings screen, which toggles automatic updates and photo auto-loading, clears the
 * cache, checks for a new version, opens About and logs out. onCreate inflates the layout, binds
 * the views, shows the cache size and restores both toggles from the "setting" preference store.
 * Later taps arrive at onClick, which dispatches by view id. Toggle changes are written back to
 * preferences at once, while clearing the cache and logging out happen only after the user presses
 * the right button of a confirmation dialog.
 */
package com.drataren.xunhao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.a.a.DebugLog;
import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.UpdateLoginStateEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.application.AppVersionInfo;
import com.drataren.xunhao.presenter.account.SettingActivityPresenter;
import com.drataren.xunhao.ui.account.interf.ISettingActivity;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.widget.AppUpdateDialog;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.AppCacheUtil;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.DialogUtils;
import com.drataren.xunhao.util.GlideUtil;
import com.drataren.xunhao.util.SharepreferenceUtil;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.YSFUtil;
import com.drataren.xunhao.util.net.HttpUtil;
import com.drataren.xunhao.util.net.NetParams;
import com.drataren.xunhao.util.net.ParsedCallback;

public class SettingActivity extends BaseActivity implements ISettingActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.img_non_wifi)
    ImageView imgNonWifi;
    @Bind(R.id.rl_non_wifi)
    RelativeLayout rlNonWifi;
    @Bind(R.id.cb_auto_update)
    CheckBox cbAutoUpdate;
    @Bind(R.id.rl_under_wifi)
    RelativeLayout rlUnderWifi;
    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @Bind(R.id.rl_check_update)
    RelativeLayout rlCheckUpdate;
    @Bind(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @Bind(R.id.btn_logout)
    Button btnLogout;


    /**
     * Mirrors the "downloadPhotosWay" preference; it is loaded in onCreate and flipped on each tap
     * of the non-wifi row.
     */
    private boolean mIsAutoDownloadPhotos = false;
    SettingActivityPresenter mPresenter;

    /**
     * Launches with a plain intent and no extras, because the screen reads what it needs from
     * preferences and UserHelp.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected boolean isGetOnBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        // Must run after setContentView so the ids can be found, and before any bound field below
        // is used.
        ButterKnife.bind(this);

        title.setTitle(R.string.setup);
        title.setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created after binding; the logout dialog callback relies on it being set.
        mPresenter = new SettingActivityPresenter(this);


        // Only the logged-out case changes visibility; otherwise the layout's own setting stands.
        if (!UserHelp.isLogin()) {
            btnLogout.setVisibility(View.GONE);
        }


        // If reading the size throws, the error is logged and the label keeps the text the layout
        // gave it.
        try {
            tvCacheSize.setText(AppCacheUtil.getTotalCacheSize(MyApplication.getAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.warn("get cache size error " + e);
        }

        // bind has already attached the listener, so restoring true here fires onAutoUpdateChange,
        // which writes the same value back.
        cbAutoUpdate.setChecked(SharepreferenceUtil.getBoolean("updateWay", false, "setting"));
        mIsAutoDownloadPhotos = SharepreferenceUtil.getBoolean("downloadPhotosWay", false, "setting");

    }

    @OnCheckedChanged(R.id.cb_auto_update)
    public void onAutoUpdateChange(CheckBox checkBox, boolean isChecked) {
        SharepreferenceUtil.putBoolean("updateWay", isChecked, "setting");
    }

    @OnClick({R.id.rl_non_wifi, R.id.rl_clear_cache, R.id.rl_check_update, R.id.rl_about_us, R.id.btn_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            // Flips the flag (false becomes true) and then applies it to GlideUtil's image loading
            // and saves it, keeping the field, the loader and the preference equal.
            case R.id.rl_non_wifi:
                if (mIsAutoDownloadPhotos) {
                    mIsAutoDownloadPhotos = false;
                } else {
                    mIsAutoDownloadPhotos = true;
                }
                GlideUtil.getInstance().setIsLoadImg(mIsAutoDownloadPhotos);
                SharepreferenceUtil.putBoolean("downloadPhotosWay", mIsAutoDownloadPhotos, "setting");
                break;
            case R.id.rl_clear_cache:
                clearCache();
                break;
            case R.id.rl_check_update:
                checkUpdate();
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(this, AboutUSActivity.class));
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }


    private void clearCache() {
        // Only the right button clears the cache; the left button just logs.
        DialogUtils.showCommonTipDialog(this, R.string.clear_cache_dialog_content, new DialogUtils.DialogCallback() {
            @Override
            public void onLeftButton() {
                DebugLog.info("取消清除缓存");
            }

            @Override
            public void onRightButton() {
                AppCacheUtil.clearAllCache(MyApplication.getAppContext());

                // The label is set to the fixed empty-cache text 200 ms later, rather than by
                // measuring the size again.
                tvCacheSize.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvCacheSize.setText("暂无缓存");
                    }
                }, 200);
            }
        });
    }

    /**
     * 退出登录
     */
    private void logout() {
        DialogUtils.showCommonTipDialog(this, "确认退出？", new DialogUtils.DialogCallback() {
            @Override
            public void onLeftButton() {

            }

            @Override
            public void onRightButton() {
                // Runs the presenter's logout, clears the local user, calls YSFUtil.logout, then
                // posts UpdateLoginStateEvent(false) so subscribers see the logged-out state
                // before this screen closes.
                mPresenter.logout();
                UserHelp.clearUser();
                YSFUtil.logout();
                BusProvider.getBus().post(new UpdateLoginStateEvent(false));
                finish();
            }
        });
    }


    /**
     * 检查APP更新
     */
    private void checkUpdate() {

        // Sends os "1" and the installed version code; on failure the server's desc is shown as a
        // toast.
        HttpUtil.post("https://api.example/1/version.html", new ParsedCallback<AppVersionInfo>() {
            @Override
            public void onFailure(int code, String desc) {
                ToastUtil.showShort(desc);
            }

            @Override
            public void onSuccess(AppVersionInfo resultInfo) {
                // Only isUpdate equal to 1 shows the update dialog; any other value reports that
                // the app is already the latest version.
                if (resultInfo.getIsUpdate() == 1) {
                    AppUpdateDialog dialog = new AppUpdateDialog();
                    Bundle args = new Bundle();
                    args.putSerializable("extra_app_version_info", resultInfo);
                    dialog.setArguments(args);
                    // Style 1 is DialogFragment.STYLE_NO_TITLE, and setting the dialog
                    // non-cancelable means back presses and outside taps do not dismiss it.
                    dialog.setStyle(1, 0);
                    dialog.setCancelable(false);
                    // The tag is the simple name of args' class, "Bundle"; commitAllowingStateLoss
                    // lets the add go ahead even if the response arrives after the activity has
                    // saved its state.
                    getSupportFragmentManager().beginTransaction().add(dialog, args.getClass().getSimpleName())
                            .commitAllowingStateLoss();
                } else {
                    ToastUtil.showShort("已是最新版本");
                }
            }
        }, new NetParams("os", "1"), new NetParams("versionCode", "" + AppCacheUtil.getVersionCode(MyApplication
                .getAppContext())));

    }

}
