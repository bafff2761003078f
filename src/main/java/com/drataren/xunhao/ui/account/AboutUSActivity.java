/*
 * Shows the app's version and fetched contact details on an about screen. onCreate inflates the
 * layout, binds the views and fills in the version locally. It then asks the presenter for the
 * rest behind a progress dialog, and the results come back through dismissDialog, getDataFailure
 * or getDataSuccess.
 */
package com.drataren.xunhao.ui.account;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.account.AboutUS;
import com.drataren.xunhao.presenter.account.AboutUSPresenter;
import com.drataren.xunhao.ui.account.interf.IAboutUsActivity;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.AppCacheUtil;
import com.drataren.xunhao.util.ToastUtil;

/**
 * 关于我们
 */
public class AboutUSActivity extends BaseActivity implements IAboutUsActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.tv_version_code)
    TextView tvVersionCode;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_qq)
    TextView tvQq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_about_as);
	// Binding must follow setContentView, because the views are looked up in the inflated layout.
	ButterKnife.bind(this);
	title.setImgLeft(finishListener).setTitle(R.string.about_us);
	AboutUSPresenter presenter = new AboutUSPresenter(this);
	// The version name gets a v prefix, so a version name of 1.2.0 reads v1.2.0.
	tvVersionCode.setText("v" + AppCacheUtil.getVersionName(this));
	// The only dismissal on this screen is dismissDialog, so the dialog stays up until that
	// callback runs.
	showProgressDialog("正在获取数据");
	presenter.getData();
    }

    @Override
    public void dismissDialog() {
	dismissProgressDialog();
    }

    @Override
    public void getDataFailure(int code, String errorMsg) {
	// The toast text is chosen from the code alone; errorMsg is not shown.
	ToastUtil.showErrorShort(code);
    }

    @Override
    public void getDataSuccess(AboutUS aboutUS) {
	// The callback can arrive after the user has left the screen, so the views are only written
	// while the activity is not finishing.
	if (!isFinishing()) {
	    tvPhone.setText(aboutUS.getTel());
	    tvQq.setText(aboutUS.getQq());
	}

    }
}
