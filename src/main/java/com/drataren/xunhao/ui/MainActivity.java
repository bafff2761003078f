/*
 * Main screen with four bottom tabs (home, category, cart, mine), each shown as a fragment in one
 * frame. A tab click maps to a channel number, marks only that tab as selected and replaces the
 * frame content with the fragment stored for that channel. A badge on the cart tab shows the item
 * count, set by the presenter or by a bus event. Login changes refresh all four fragments. Startup
 * asks for permissions and checks for an app update once they are granted. Back must be pressed
 * twice within two seconds to leave.
 */
package com.drataren.xunhao.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.UpdateCartsNumEvent;
import com.drataren.xunhao.event.UpdateLoginStateEvent;
import com.drataren.xunhao.model.entity.application.AppVersionInfo;
import com.drataren.xunhao.presenter.application.MainActivityPresenter;
import com.drataren.xunhao.ui.account.UserInfoFragment;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.baseview.BaseFragment;
import com.drataren.xunhao.ui.category.CategoryFragment;
import com.drataren.xunhao.ui.home.HomeFragment2nd;
import com.drataren.xunhao.ui.shoppingcart.ShoppingCartFragment;
import com.drataren.xunhao.ui.widget.AppUpdateDialog;
import com.drataren.xunhao.ui.widget.BadgeView;
import com.drataren.xunhao.util.BadgeViewUtil;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.download.ApkUpgradeHelper;
import com.squareup.otto.Subscribe;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class MainActivity extends BaseActivity implements IMainActivity {
    public static final int CHANNEL_HOME = 0;
    public static final int CHANNEL_CATEGORY = 1;
    public static final int CHANNEL_SHOPPING_CART = 2;
    public static final int CHANNEL_MINE = 3;
    /**
     * Time window in milliseconds for the second back press that leaves the activity.
     */
    private static final int EXIT_TIME = 2000;
    private static final int REQ_APP_UPDATE = 100;
    @Bind(R.id.frame)
    FrameLayout frame;
    @Bind(R.id.tab_home_main)
    TextView tabHomeMain;
    @Bind(R.id.tab_category_main)
    TextView tabCategoryMain;
    @Bind(R.id.tab_shopping_cart_main)
    TextView tabShoppingCartMain;
    @Bind(R.id.tab_mine_main)
    TextView tabMineMain;
    /**
     * Keyed by the CHANNEL_ constants and filled in initFragments; the casts in onLoginStateEvent
     * rely on this mapping.
     */
    private SparseArray<BaseFragment> mFragments = new SparseArray<>();
    private FragmentManager mFragmentManager = getSupportFragmentManager();
    /**
     * Set by the first back press and cleared by mExitTimeOutRunnable once EXIT_TIME has passed.
     */
    boolean mIsExit = false;
    private Runnable mExitTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            mIsExit = false;
        }
    };
    private BadgeView mBadgeView;
    private MainActivityPresenter mPresenter;


    private Fragment getCurrentFragment() {
        return mFragmentManager.findFragmentById(R.id.frame);
    }


    /**
     * Needs mPresenter and the bound cart tab, so onCreate calls it only after ButterKnife.bind
     * and the presenter are set up; the count arrives later through getCartNumSuccess.
     */
    private void initBadgeView() {
        /** 添加右上角logo样式通知 */
        mBadgeView = BadgeViewUtil.getBadgeView(this);
        mBadgeView.setTargetView(tabShoppingCartMain);
        mPresenter.getCartNum();
    }

    private void initFragments() {
        mFragments.put(CHANNEL_HOME, HomeFragment2nd.getInstance());
        mFragments.put(CHANNEL_CATEGORY, CategoryFragment.getInstance());
        mFragments.put(CHANNEL_SHOPPING_CART, ShoppingCartFragment.getInstance());
        mFragments.put(CHANNEL_MINE, UserInfoFragment.getInstance());
    }

    /**
     * 显示一个Fragment
     */
    private void showFragment(Fragment fragment, String tag) {
        Fragment currentFragment = getCurrentFragment();
        // Replaces the content only when the frame is empty or shows a fragment with a different
        // tag, so showing the current fragment again does nothing.
        if (currentFragment == null || !currentFragment.getTag().equals(tag)) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.replace(R.id.frame, fragment, tag);
            transaction.commit();
        }
    }

    public static void startActivityFromLogin(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // finished instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * All tabs are deselected first so only one stays selected; an unknown channel leaves none
     * selected and, with no fragment stored for it, changes no content.
     */
    private void switchChannel(int channel) {
        tabHomeMain.setSelected(false);
        tabCategoryMain.setSelected(false);
        tabShoppingCartMain.setSelected(false);
        tabMineMain.setSelected(false);

        switch (channel) {
            case CHANNEL_HOME:
                tabHomeMain.setSelected(true);
                break;
            case CHANNEL_CATEGORY:
                tabCategoryMain.setSelected(true);
                break;
            case CHANNEL_SHOPPING_CART:
                tabShoppingCartMain.setSelected(true);
                break;
            case CHANNEL_MINE:
                tabMineMain.setSelected(true);
                break;
            default:
                break;
        }
        BaseFragment fragment = mFragments.get(channel);
        if (fragment != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // The fragment's simple class name is the tag; unlike showFragment, this replaces the
            // content even when that fragment is already shown.
            transaction.replace(R.id.frame, fragment, fragment.getClass().getSimpleName());
            transaction.commit();
        }
    }

    @Override
    public void getCartNumSuccess(String goodsCartNum) {
        mBadgeView.setText(goodsCartNum + "");
    }

    @Override
    protected boolean isGetOnBus() {
        return true;
    }

    @OnClick({R.id.tab_home_main, R.id.tab_category_main, R.id.tab_shopping_cart_main,
            R.id.tab_mine_main})
    public void onCheckedChanged(View view) {
        // Maps the clicked tab id to its channel; ids of other views fall through and do nothing.
        switch (view.getId()) {
            case R.id.tab_home_main:
                switchChannel(CHANNEL_HOME);
                break;
            case R.id.tab_category_main:
                switchChannel(CHANNEL_CATEGORY);
                break;
            case R.id.tab_shopping_cart_main:
                switchChannel(CHANNEL_SHOPPING_CART);
                break;
            case R.id.tab_mine_main:
                switchChannel(CHANNEL_MINE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are bound before the presenter and badge use tabShoppingCartMain,
        // and fragments are stored before switchChannel picks the home one.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mPresenter = new MainActivityPresenter(this);

        initBadgeView();
        initFragments();
        switchChannel(CHANNEL_HOME);
        // Once PermissionGen reports the permissions as granted, onReqCallSuccess starts the
        // update check.
        PermissionGen.needPermission(this, REQ_APP_UPDATE, ApkUpgradeHelper.getRequestPermissions(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // First back press is consumed and starts the 2000 ms window; a second press inside it
        // reaches super, which leaves. Example: presses at 0 and 1500 ms leave, presses at 0 and
        // 2500 ms only show the message again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mIsExit) {
                mIsExit = true;
                new Handler().postDelayed(mExitTimeOutRunnable, EXIT_TIME);
                ToastUtil.showShort("再按一次退出");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe
    public void onLoginStateEvent(UpdateLoginStateEvent updateLoginStateEvent) {
        // Each fragment is refreshed only if it is stored; the casts assume the channel mapping
        // set in initFragments.
        HomeFragment2nd homeFragment2nd = (HomeFragment2nd) mFragments.get(MainActivity.CHANNEL_HOME);
        if (homeFragment2nd != null) {
            homeFragment2nd.refreshData();
        }

        ShoppingCartFragment shoppingFragment = (ShoppingCartFragment) mFragments.get(MainActivity.CHANNEL_SHOPPING_CART);
        if (shoppingFragment != null) {
            shoppingFragment.refreshData();
        }

        CategoryFragment categoryFragment = (CategoryFragment) mFragments.get(MainActivity.CHANNEL_CATEGORY);
        if (categoryFragment != null) {
            categoryFragment.refreshData();
        }

        UserInfoFragment userInfoFragment = (UserInfoFragment) mFragments.get(MainActivity.CHANNEL_MINE);
        if (userInfoFragment != null) {
            userInfoFragment.refreshData();
        }
    }

    @Subscribe
    public void onReceiverUpdateCartNumEvent(UpdateCartsNumEvent updateGoodsCartNumEvent) {
        mBadgeView.setText(updateGoodsCartNumEvent.getNum());
    }

    @PermissionSuccess(requestCode = REQ_APP_UPDATE)
    public void onReqCallSuccess() {
        mPresenter.checkAppUpdate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to PermissionGen, which calls the matching @PermissionSuccess method
        // such as onReqCallSuccess.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void showUpdateAppVersionDialog(AppVersionInfo appVersionInfo) {
        DialogFragment dialogFragment = new AppUpdateDialog();
        Bundle args = new Bundle();
        args.putSerializable("extra_app_version_info", appVersionInfo);
        dialogFragment.setArguments(args);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Not cancelable, so back or an outside tap does not dismiss the update dialog.
        dialogFragment.setCancelable(false);
        // The tag comes from the arguments object, so it is "Bundle"; commitAllowingStateLoss lets
        // the commit go through even after the activity state has been saved.
        getSupportFragmentManager().beginTransaction().add(dialogFragment, args.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }
}
