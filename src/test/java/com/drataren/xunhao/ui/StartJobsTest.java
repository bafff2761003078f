/*
 * Robolectric tests for how the app starts and for the main screen around it: launcher and
 * notification entry through WelcomeActivity, the bottom tabs and cart badge, the double back
 * press to exit, the update check and its download, and the tabs reloading after a login. Tests
 * set shared state before building a screen, namely the ShoppingCartModel singleton, the "setting"
 * preferences, network info and granted permissions, because the screens read that state as they
 * start. Counts of requested URLs are taken before and after an action to prove a load did or did
 * not happen. shown and updateDialog find the fragment on show, and back sends a full key press.
 */
package com.drataren.xunhao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.drataren.xunhao.ShopTest;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.application.InitDataHelper;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.ui.account.LoginActivity;
import com.drataren.xunhao.ui.account.SettingActivity;
import com.drataren.xunhao.ui.account.UserInfoFragment;
import com.drataren.xunhao.ui.category.CategoryFragment;
import com.drataren.xunhao.ui.commodity.CustomerServicesActivity;
import com.drataren.xunhao.ui.home.HomeFragment2nd;
import com.drataren.xunhao.ui.shoppingcart.ShoppingCartFragment;
import com.drataren.xunhao.ui.widget.AppUpdateDialog;
import com.drataren.xunhao.ui.widget.BadgeView;
import com.drataren.xunhao.util.SharepreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The start, the main screen's tabs and badge, the update check, the reload after login. */
public class StartJobsTest extends ShopTest {

    /**
     * The same array is both granted to the application and passed to onRequestPermissionsResult,
     * so the recorded grant and the delivered result agree.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Also prints what the main screen shows (the README's start command runs this test). */
    @Test
    public void appStartsFromLauncher() throws Exception {
        // The init data is cleared before the launch, so the hint wait below depends on data
        // loaded during this start.
        InitDataHelper.setData(null);
        // The intent carries the launcher action and category, as a tap on the app icon does.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        waitUntil(() -> !"搜索商品".equals(InitDataHelper.getSearchDefHint()));
        assertFalse(welcome.isFinishing());
        // The welcome screen is still open right after its data arrives and is finishing 2 s
        // later, when it hands over to the main screen.
        advance(2000);
        assertTrue(welcome.isFinishing());
        Intent next = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // "已售" appears only once home goods have been bound, so the test waits for real content
        // rather than an empty frame.
        waitUntil(() -> shownText(main.findViewById(R.id.frame)).contains("已售"));
        assertTrue(main.findViewById(R.id.tab_home_main).isSelected());
        assertTrue(shown(main) instanceof HomeFragment2nd);
        System.out.println("Search hint from the server: " + InitDataHelper.getSearchDefHint());
        ViewPager pager = main.findViewById(R.id.viewpager);
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager keeps pages next to the current one as children; only the child whose left
            // edge matches the scroll offset is on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page.append(shownText(pager.getChildAt(i)));
            }
        }
        // The printout joins the top menus, the selected menu's title, the visible page text and
        // the bottom tab labels.
        System.out.println("The main screen shows:\n-- menus --\n" + shownText(main.findViewById(R.id.tab_home))
                + "-- page \"" + ((TabLayout) main.findViewById(R.id.tab_home)).getTabAt(pager.getCurrentItem()).getText()
                + "\" --\n" + page + "-- bottom tabs --\n"
                + shownText((View) main.findViewById(R.id.tab_home_main).getParent()));
    }

    @Test
    public void chatNotificationOpensCustomerService() {
        // With this extra set, WelcomeActivity finishes at once and forwards to customer service,
        // skipping the main screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN", "msg");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        assertTrue(welcome.isFinishing());
        Intent next = nextStarted(welcome);
        assertEquals(CustomerServicesActivity.class.getName(), next.getComponent().getClassName());
        // The target screen is also built and set up, so it must start from the forwarded intent
        // without throwing.
        Robolectric.buildActivity(CustomerServicesActivity.class, next).setup();
    }

    @Test
    public void tabsBadgeAndDoubleBackExit() throws Exception {
        Commodity commodity = new Commodity();
        commodity.setId("1");
        commodity.setTitle("清泉 天然矿泉水 550ml×24瓶");
        commodity.setPrice(36);
        // The cart holds 3 before the main screen starts, so the badge's first value comes from
        // the existing cart.
        ShoppingCartModel.getInstance().addToCart(commodity, 3);
        MainActivity main = startMain();
        BadgeView badge = find(main.getWindow().getDecorView(), BadgeView.class, b -> true);
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // the badge follows the cart while the screen is open, and stops at 99+
        commodity.setId("2");
        // 3 + 96 = 99, still shown as a number.
        ShoppingCartModel.getInstance().addToCart(commodity, 96);
        assertEquals("99", badge.getText().toString());
        commodity.setId("3");
        // 99 + 1 = 100, which is past the cap and shows as "99+".
        ShoppingCartModel.getInstance().addToCart(commodity, 1);
        assertEquals("99+", badge.getText().toString());

        // Each tab click swaps the fragment in the frame asynchronously, so each check waits for
        // the new fragment type.
        main.findViewById(R.id.tab_category_main).performClick();
        waitUntil(() -> shown(main) instanceof CategoryFragment);
        assertTrue(main.findViewById(R.id.tab_category_main).isSelected());
        main.findViewById(R.id.tab_shopping_cart_main).performClick();
        waitUntil(() -> shown(main) instanceof ShoppingCartFragment);
        main.findViewById(R.id.tab_mine_main).performClick();
        waitUntil(() -> shown(main) instanceof UserInfoFragment);
        main.findViewById(R.id.tab_home_main).performClick();
        waitUntil(() -> shown(main) instanceof HomeFragment2nd);
        waitUntil(() -> shownText(main.findViewById(R.id.frame)).contains("已售"));
        // Returning home deselects the tab selected before it.
        assertFalse(main.findViewById(R.id.tab_mine_main).isSelected());

        back(main);
        // The first press only shows a toast and keeps the screen open.
        assertEquals("再按一次退出", toast());
        assertFalse(main.isFinishing());
        advance(2100);          // the first press is forgotten after 2 s
        // Because the earlier press has expired, this press counts as a first press again.
        back(main);
        assertFalse(main.isFinishing());
        advance(500);
        // This press comes 500 ms after the previous one, so it falls inside the window and
        // finishes the activity.
        back(main);
        assertTrue(main.isFinishing());
    }

    /** The daily check after the storage permission, the dialog's download, and Settings' check. */
    @Test
    public void updateCheckOffersDownload() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = startMain();
        // Starting the main screen first asks for storage permission, with WRITE_EXTERNAL_STORAGE
        // first.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, urlCount("version.html"));      // nothing asked before the permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The result is delivered by hand with both grants, as the system would deliver it after
        // the user allows access.
        main.onRequestPermissionsResult(100, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The dialog fragment can exist before its view is created, so both are waited for.
        waitUntil(() -> updateDialog(main) != null && updateDialog(main).getView() != null);
        View dialog = updateDialog(main).getView();
        // Passing the dialog text as the message shows what it said if the version is missing.
        assertTrue(shownText(dialog), shownText(dialog).contains("1.1.0"));
        dialog.findViewById(R.id.tv_sure).performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // The queued download's URI ends with the file name for the offered version.
        assertTrue(shadowOf(shadowOf(dm).getRequest(0)).getUri().toString().endsWith("/apk/shop-1.1.0.apk"));
        advance(100);
        // After the download starts and 100 ms pass, the dialog is no longer attached under its
        // tag.
        assertNull(updateDialog(main));

        // once a day: a second start today does not ask again
        MainActivity again = startMain();
        advance(500);
        // Still exactly one request from the first start proves the second start skipped the daily
        // check.
        assertEquals(1, urlCount("version.html"));
        assertNull(updateDialog(again));

        // Settings asks on demand; the server's newest is not newer than what is installed
        server.setNewestVersion("1.0.0", 1);
        // The version is lowered before Settings opens, so its check sees nothing newer than the
        // installed app.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_check_update).performClick();
        waitUntil(() -> "已是最新版本".equals(toast()));
        // The toast says the app is current and no dialog is added.
        assertNull(updateDialog(settings));
    }

    /** The daily and Settings' checks answered while the screen is in the background: the offer is there on return. */
    @Test
    public void updateAnsweredInBackgroundIsOfferedOnReturn() throws Exception {
        ActivityController<MainActivity> m = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        m.get().onRequestPermissionsResult(100, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The answer then arrives after saveInstanceState, when a fragment transaction can no
        // longer be committed normally, and the test checks that the offer still appears.
        m.pause().saveInstanceState(new Bundle()).stop();
        waitUntil(() -> updateDialog(m.get()) != null);
        m.start().resume();
        // Pending main-looper work runs after resume, so a dialog held back while stopped can show
        // before the text check.
        idle();
        assertTrue(shownText(updateDialog(m.get()).getView()).contains("1.1.0"));

        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = c.get();
        settings.findViewById(R.id.rl_check_update).performClick();
        // Settings' on-demand check goes through the same background and return cycle as the daily
        // check.
        c.pause().saveInstanceState(new Bundle()).stop();
        waitUntil(() -> updateDialog(settings) != null);
        c.start().resume();
        idle();
        assertTrue(shownText(updateDialog(settings).getView()).contains("1.1.0"));
    }

    /** On Wi-Fi with automatic update set: the download starts without asking. */
    @Test
    public void updateOnWifiWithAutoUpdateDownloadsAtOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as connected Wi-Fi; the automatic download only happens
        // on this network type.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The updateWay flag in the "setting" store turns on automatic update before the main
        // screen starts.
        SharepreferenceUtil.putBoolean("updateWay", true, "setting");
        MainActivity main = startMain();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        waitUntil(() -> shadowOf(dm).getRequestCount() == 1);
        // With the download already queued, no dialog is shown asking the user.
        assertNull(updateDialog(main));
    }

    @Test
    public void everyTabReloadsAfterLogin() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.tab_mine_main).performClick();
        waitUntil(() -> shown(main) instanceof UserInfoFragment);
        // The mine tab has not yet shown the user name before the login.
        assertFalse(shownText(main.findViewById(R.id.frame)).contains("demo"));
        main.findViewById(R.id.tab_category_main).performClick();
        waitUntil(() -> shown(main) instanceof CategoryFragment && urlCount("/1/type.html") > 0);
        // The pause lets any further loads finish, so the saved count is the settled one before
        // login.
        advance(500);
        int types = urlCount("/1/type.html");
        main.findViewById(R.id.tab_home_main).performClick();
        waitUntil(() -> shown(main) instanceof HomeFragment2nd);
        advance(500);
        int menus = urlCount("home/getTypeList.html");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_user_name, "demo");
        type(login, R.id.edt_pwd, "123456");
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        // After login, home reloads its menu list exactly once, without waiting for a tap on its
        // tab.
        waitUntil(() -> urlCount("home/getTypeList.html") == menus + 1);
        main.findViewById(R.id.tab_mine_main).performClick();
        waitUntil(() -> shownText(main.findViewById(R.id.frame)).contains("demo"));
        main.findViewById(R.id.tab_category_main).performClick();
        // The category tab loads its types again once opened after login.
        waitUntil(() -> urlCount("/1/type.html") > types);
        main.findViewById(R.id.tab_shopping_cart_main).performClick();
        waitUntil(() -> shown(main) instanceof ShoppingCartFragment);
    }

    // ---- helpers ----

    private static Fragment shown(FragmentActivity activity) {
        // Returns whichever fragment currently sits in the frame container, or null when it is
        // empty.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static DialogFragment updateDialog(FragmentActivity activity) {
        // The dialog is looked up by the tag "Bundle"; any other fragment under that tag counts as
        // no dialog.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("Bundle");
        return f instanceof AppUpdateDialog ? (DialogFragment) f : null;
    }

    /** Presses and releases back as the device does. */
    static void back(Activity activity) {
        // Both the down and the up event are sent, so a handler reacting to either one sees a
        // complete press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
