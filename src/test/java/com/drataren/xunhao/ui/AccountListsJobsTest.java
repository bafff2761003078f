/*
 * Robolectric tests that drive the account screens through the app's own models and check what
 * each screen shows or stores. The helpers prepare server-side state in a set order: `register`
 * walks the verification-image, phone-code and registration calls, `inviteCodeOf` saves bank info
 * and then fetches the code, and `downline` builds a two-level invite chain with one purchase
 * each. `login()` and the `server` lookups come from ShopTest. Each `Got` receives an asynchronous
 * answer, and `await()` blocks until it arrives. Several tests change the process-wide current
 * user (`UserHelp`), so order inside a test matters.
 */
package com.drataren.xunhao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.drataren.xunhao.ShopTest;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.UpdateLoginStateEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.commodity.CommodityDetailModel;
import com.drataren.xunhao.model.entity.account.InviteCode;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.model.entity.commodity.CommodityDetail;
import com.drataren.xunhao.ui.account.AboutUSActivity;
import com.drataren.xunhao.ui.account.BankInfoActivity;
import com.drataren.xunhao.ui.account.FeedbackActivity;
import com.drataren.xunhao.ui.account.HistoryActivity;
import com.drataren.xunhao.ui.account.MyCollectActivity;
import com.drataren.xunhao.ui.account.MyInvitationCodeActivity;
import com.drataren.xunhao.ui.account.MyOfflineActivity;
import com.drataren.xunhao.ui.account.OfflineConsumptionRecordActivity;
import com.drataren.xunhao.ui.account.SettingActivity;
import com.drataren.xunhao.ui.account.SettleHistoryActivity;
import com.drataren.xunhao.ui.commodity.CommodityDetailActivity;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.SharepreferenceUtil;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Bank info, invitation code, history, collection, downline, records, settlement, feedback, settings, log out. */
public class AccountListsJobsTest extends ShopTest {

    /**
     * Builds the activity with an empty Intent and runs it through setup (create, start, resume,
     * visible), so its first requests are already under way when it is returned.
     */
    private static <A extends Activity> A open(Class<A> type) {
        return Robolectric.buildActivity(type, new Intent()).setup().get();
    }

    /** Registers a user through the app's model with the given invitation code, as RegisterActivity does. */
    private User register(String name, String phone, String invite) throws Exception {
        // Each step needs the server state left by the one before: the image code exists only
        // after `getVerImg`, and the SMS code only after `getPhoneCode`.
        UserModel m = new UserModel();
        Got<android.graphics.Bitmap> img = new Got<android.graphics.Bitmap>() { };
        UserModel.getVerImg(1, phone, img);
        img.await();
        Got<String> token = new Got<String>() { };
        // `server.lastImageCode(1, phone)` reads back the code for the image just requested with
        // the same type 1 and phone, so the phone-code request passes its check.
        m.getPhoneCode(phone, server.lastImageCode(1, phone), 1, token);
        Got<User> user = new Got<User>() { };
        String tokenText = token.await();
        // The password is fixed at "123456", and the SMS code is read back from the server for
        // this phone; the returned User carries the new session id used by `placeOrder`.
        m.personalRegister(name, phone, "123456", server.lastCode(phone), tokenText, invite, user);
        return user.await();
    }

    /** The user's own invitation code as the app shows it (bank info first, as the server asks). */
    private String inviteCodeOf(User u) throws Exception {
        // Makes `u` the current user so both model calls below act on its account; this replaces
        // whoever was logged in before.
        UserHelp.saveUser(u);
        Got<String> saved = new Got<String>() { };
        // Saving bank info comes first because, as `invitationCodeNeedsBankInfoThenShowsCodeAndQr`
        // shows, the code screen refuses to show a code until bank info is set.
        new UserModel().saveBankInfo("6222020000000001", "持卡人", "工商银行", saved);
        saved.await();
        Got<InviteCode> code = new Got<InviteCode>() { };
        new UserModel().fetchMyInvitationCode(code);
        return code.await().getInviteCode();
    }

    /** Demo invites A, A invites B; both buy one item 1 (￥128), cash on delivery; demo logged in again. */
    private void downline() throws Exception {
        // "SHOP01" is the demo user's own code (asserted in the invitation test), so alice becomes
        // the demo user's first-level downline.
        User a = register("alice", "13900000001", "SHOP01");
        // bob is invited with alice's code, which makes him the demo user's second-level downline.
        User b = register("bob", "13900000002", inviteCodeOf(a));
        placeOrder(a.getSid(), 1, 128, 1);
        placeOrder(b.getSid(), 1, 128, 1);
        // `inviteCodeOf` left alice as the current user, so the demo user is logged in again
        // before any screen is opened.
        login();
    }

    /** Fetches the commodities' details through the app's model, as the detail screen does: each is a browse. */
    private static void browse(String... ids) throws Exception {
        for (String id : ids) {
            Got<CommodityDetail> d = new Got<CommodityDetail>() { };
            // The ids are fetched in the order given, so in `browse("1", "2", "3")` item 3 is the
            // latest browse.
            new CommodityDetailModel().fetchCommodityDetail(id, d);
            d.await();
        }
    }

    @Test
    public void bankInfoIsShownSavedAndShownAgain() throws Exception {
        login();
        BankInfoActivity a = open(BankInfoActivity.class);
        // Waits for the tip text to load before typing, so the typed values are not overwritten by
        // the screen's first load.
        waitUntil(() -> text(a, R.id.tv_bank_info_tip).contains("15 日"));
        // The card number is typed with spaces; the second screen below expects
        // "6222020000000002", so the spaces are not kept in what is saved and shown again.
        type(a, R.id.et_card_no, "6222 0200 0000 0002");
        type(a, R.id.et_account_holder, "张三");
        type(a, R.id.et_bank, "招商银行");
        click(a, R.id.btn_save);
        waitUntil(() -> "保存银行信息成功！".equals(toast()));
        assertEquals(1, UserHelp.getUser().getIsSetBank());
        // The screen closes only after a delay, so the clock is moved 500 ms before `isFinishing`
        // is checked.
        advance(500);
        assertTrue(a.isFinishing());

        BankInfoActivity again = open(BankInfoActivity.class);
        waitUntil(() -> text(again, R.id.et_card_no).equals("6222020000000002"));
        assertEquals("张三", text(again, R.id.et_account_holder));
        assertEquals("招商银行", text(again, R.id.et_bank));
    }

    @Test
    public void invitationCodeNeedsBankInfoThenShowsCodeAndQr() throws Exception {
        login();
        MyInvitationCodeActivity before = open(MyInvitationCodeActivity.class);
        // With no bank info saved, the screen answers with a toast mentioning 银行 and keeps its
        // content hidden.
        waitUntil(() -> toast() != null && toast().contains("银行"));
        assertEquals(View.GONE, before.findViewById(R.id.ll_content).getVisibility());

        // Saving bank info for the demo user unlocks the code, and its value must be the "SHOP01"
        // that `downline` relies on.
        assertEquals("SHOP01", inviteCodeOf(UserHelp.getUser()));
        MyInvitationCodeActivity a = open(MyInvitationCodeActivity.class);
        waitUntil(() -> text(a, R.id.tv_invitation_code).equals("SHOP01"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_content).getVisibility());
        assertTrue(text(a, R.id.tv_invitation_code_tip).contains("邀请码"));
        ImageView qr = a.findViewById(R.id.iv_invitation_qr_code);
        // the QR picture from qrCodeUrl replaces the placeholder
        waitUntil(() -> qr.getDrawable() != null && shadowOf(qr.getDrawable()).getCreatedFromResId() != R.mipmap.pic_loading);
        // A positive intrinsic width shows that a real bitmap was loaded, not an empty drawable.
        assertTrue(qr.getDrawable().getIntrinsicWidth() > 0);
    }

    @Test
    public void historyListsBrowsedSwipeDeletesAndOpensCommodity() throws Exception {
        login();
        browse("1", "2", "3");
        HistoryActivity a = open(HistoryActivity.class);
        // Three browses give three rows; `laidOut` forces a layout pass so `getChildCount` counts
        // views that are really attached.
        waitUntil(() -> laidOut(a, R.id.rv_history).getChildCount() == 3);
        RecyclerView rv = laidOut(a, R.id.rv_history);
        assertTrue(shownText(rv).contains("普洱"));

        // swipe the first row (the newest, item 3) left to reveal tv_delete
        View first = row(rv, "普洱");
        // Gestures are delivered at the row's vertical middle so every event lands on that row.
        float y = first.getTop() + first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The swipe goes from x=400 to x=200 in 20-pixel steps, each MOVE stamped 20 ms later
        // (x=380 at t+20, x=200 at t+200), and ends with UP at t+300.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        for (int x = 380; x >= 200; x -= 20) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 200, y, 0));
        // Lets the swipe settle; a positive `scrollX` then shows the row slid left and revealed
        // its delete button.
        advance(300);
        assertTrue(first.getScrollX() > 0);
        first.findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> !shownText(laidOut(a, R.id.rv_history)).contains("普洱"));
        // Deleting item 3 leaves items 2 and 1, so two rows remain.
        assertEquals(2, laidOut(a, R.id.rv_history).getChildCount());

        row(laidOut(a, R.id.rv_history), "乌龙").performClick();
        Intent next = nextStarted(a);
        assertEquals(CommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the 乌龙 row starts the detail screen with item id "2" in the `extra_commodity_id`
        // extra.
        assertEquals("2", next.getStringExtra("extra_commodity_id"));
    }

    @Test
    public void collectionListsCollectedAndOpensCommodity() throws Exception {
        login();
        for (String id : new String[]{"4", "2"}) {
            Got<Object> c = new Got<Object>() { };
            new CommodityDetailModel().setCollectCommodity(id, c);
            // `answered()` is used here rather than `await()`; the test relies only on the collect
            // call having been answered before the list is opened.
            c.answered();
        }
        MyCollectActivity a = open(MyCollectActivity.class);
        // Two collected items (4 and 2) must give exactly two rows.
        waitUntil(() -> laidOut(a, R.id.rv_my_collect).getChildCount() == 2);
        RecyclerView rv = laidOut(a, R.id.rv_my_collect);
        assertTrue(shownText(rv).contains("乌龙"));
        assertTrue(shownText(rv).contains("￥"));
        row(rv, "乌龙").performClick();
        assertEquals("2", nextStarted(a).getStringExtra("extra_commodity_id"));
    }

    @Test
    public void downlineShowsTwoLevels() throws Exception {
        downline();
        MyOfflineActivity a = open(MyOfflineActivity.class);
        // Each tab title carries its level's count: one first-level (alice) and one second-level
        // (bob) from `downline`.
        waitUntil(() -> text(a, R.id.tab_left).equals("一级下线(1)"));
        assertEquals("二级下线(1)", text(a, R.id.tab_right));
        waitUntil(() -> shownText(laidOut(a, R.id.rv_my_offline)).contains("alice"));
        click(a, R.id.tab_right);
        // Switching tabs replaces the list, so alice must be gone from what is shown, not merely
        // added to.
        waitUntil(() -> shownText(laidOut(a, R.id.rv_my_offline)).contains("bob"));
        assertFalse(shownText(laidOut(a, R.id.rv_my_offline)).contains("alice"));
        assertTrue(a.findViewById(R.id.tab_right).isSelected());
    }

    @Test
    public void downlineConsumptionRecordsShowPurchasesAndCommission() throws Exception {
        downline();
        OfflineConsumptionRecordActivity a = open(OfflineConsumptionRecordActivity.class);
        waitUntil(() -> laidOut(a, R.id.recycler_view).getChildCount() == 2);
        String s = shownText(laidOut(a, R.id.recycler_view));
        // Both purchases are listed with their ￥128 spend; the message argument prints the whole
        // text when the check fails.
        assertTrue(s, s.contains("bob") && s.contains("alice") && s.contains("消费：￥128"));
        // The asserted commissions on ￥128 are 12.8 and 6.4, a tenth and a twentieth of the
        // purchase, one for each downline level.
        assertTrue(s, s.contains("提成佣金：￥12.8") && s.contains("提成佣金：￥6.4"));
    }

    @Test
    public void recordsLoadMoreAgainAfterAFailedPage() throws Exception {
        // alice, invited by the demo user, buys eleven times, which is one more than the ten rows
        // of the first page.
        User a = register("alice", "13900000001", "SHOP01");
        for (int i = 0; i < 11; i++) {
            placeOrder(a.getSid(), 1, 128, 1);
        }
        login();
        OfflineConsumptionRecordActivity r = open(OfflineConsumptionRecordActivity.class);
        RecyclerView rv = r.findViewById(R.id.recycler_view);
        // Eleven adapter items means the first page of ten plus the trailing loading row.
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);     // ten rows and the loading row
        String shop = System.getProperty("shop.server");
        // Pointing the `shop.server` property at an unreachable port makes the next page request
        // fail; the old value is kept so it can be restored.
        System.setProperty("shop.server", "http://127.0.0.1:1");   // the next page fails
        // Laying the list out again brings the loading row into view, which asks for the next
        // page.
        laidOut(rv);
        waitUntil(() -> toast() != null);
        // The address is restored only after the failure toast, so the first retry is the one that
        // must fail.
        System.setProperty("shop.server", shop);
        // the loading row asks again, and the eleventh purchase is shown
        waitUntil(() -> shownText(laidOut(rv)).split("alice", -1).length == 12);
    }

    @Test
    public void settleHistoryShowsMonthTotalAndEmptyView() throws Exception {
        login();
        SettleHistoryActivity empty = open(SettleHistoryActivity.class);
        // With no downline yet, the screen shows its empty view, whose text contains 暂无.
        waitUntil(() -> shownText(empty).contains("暂无"));

        downline();
        SettleHistoryActivity a = open(SettleHistoryActivity.class);
        waitUntil(() -> shownText(laidOut(a, R.id.rv_settle_history)).contains("¥"));
        String s = shownText(laidOut(a, R.id.rv_settle_history));
        // The pending total ¥19.2 is the two commissions from `downline` added up: 12.8 + 6.4.
        assertTrue(s, s.contains("¥19.2") && s.contains("待结算"));
    }

    @Test
    public void feedbackIsSentAndScreenCloses() throws Exception {
        FeedbackActivity a = open(FeedbackActivity.class);
        click(a, R.id.btn_submit);
        // An empty submit is refused at once, with no request, so the toast can be checked without
        // waiting.
        assertEquals(a.getString(R.string.input_empty), toast());
        type(a, R.id.edt_content, "希望增加夜间模式");
        click(a, R.id.btn_submit);
        // Each poll moves the clock 200 ms, so a delayed close after the successful send can be
        // reached.
        waitUntil(() -> { advance(200); return a.isFinishing(); });
        assertEquals(a.getString(R.string.submit_feedback_success), toast());
    }

    @Test
    public void settingsTogglesClearCacheAndAbout() throws Exception {
        SettingActivity a = open(SettingActivity.class);
        // No user is logged in in this test, so the logout button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.btn_logout).getVisibility());
        click(a, R.id.rl_non_wifi);
        // Tapping the non-Wi-Fi row stores `downloadPhotosWay` as true in the "setting"
        // preferences.
        assertTrue(SharepreferenceUtil.getBoolean("downloadPhotosWay", false, "setting"));
        ((CheckBox) a.findViewById(R.id.cb_auto_update)).performClick();
        assertTrue(SharepreferenceUtil.getBoolean("updateWay", false, "setting"));

        // opened again: both settings are remembered, and a tap turns images back on
        SettingActivity b = open(SettingActivity.class);
        // A fresh screen reads the saved `updateWay`, so its checkbox starts checked.
        assertTrue(((CheckBox) b.findViewById(R.id.cb_auto_update)).isChecked());
        click(b, R.id.rl_non_wifi);
        // The default passed is true, so a false result can only come from a stored false; the
        // second tap turned the option back off.
        assertFalse(SharepreferenceUtil.getBoolean("downloadPhotosWay", true, "setting"));

        File junk = new File(b.getCacheDir(), "junk.bin");
        // Writes 4096 bytes into the cache directory so there is something for clear-cache to
        // remove.
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        click(b, R.id.rl_clear_cache);
        // Clearing asks for confirmation first; `sure` confirms, and the clock is then moved so
        // the deletion and the size label update can run.
        sure(b);
        advance(200);
        assertFalse(junk.exists());
        assertEquals("暂无缓存", text(b, R.id.tv_cache_size));

        click(b, R.id.rl_about_us);
        Intent next = nextStarted(b);
        // The About screen is built from the Intent that Settings started, so whatever that Intent
        // carries reaches it.
        AboutUSActivity about = Robolectric.buildActivity(AboutUSActivity.class, next).setup().get();
        waitUntil(() -> text(about, R.id.tv_phone).contains("400-800-1234"));
        assertTrue(text(about, R.id.tv_qq).contains("800012345"));
        assertEquals("v1.0.0", text(about, R.id.tv_version_code));
    }

    @Test
    public void logoutEndsSessionClearsUserAndChat() throws Exception {
        User u = login();
        // Registers the user with the customer-chat SDK, so logout has a chat user to clear.
        com.drataren.xunhao.util.YSFUtil.createUser(u);
        final List<Boolean> events = new ArrayList<>();
        Object listener = new Object() {
            @Subscribe
            public void on(UpdateLoginStateEvent e) {
                events.add(e.getIsLogin());
            }
        };
        // The listener sees `UpdateLoginStateEvent`s on the shared bus; the finally block
        // unregisters it so later tests are not affected.
        BusProvider.getBus().register(listener);
        try {
            SettingActivity a = open(SettingActivity.class);
            click(a, R.id.btn_logout);
            sure(a);
            assertTrue(a.isFinishing());
            assertFalse(UserHelp.isLogin());
            // Exactly one event, with `isLogin` false, must have been posted by the logout.
            assertEquals(Collections.singletonList(false), events);
            // Unicorn keeps its user in a private static field named `user`, read here through
            // reflection; after logout it must be null.
            java.lang.reflect.Field f = com.qiyukf.unicorn.api.Unicorn.class.getDeclaredField("user");
            f.setAccessible(true);
            assertNull(f.get(null));
            // the old session is gone on the server, once the logout request (sent beside this one) is in
            UserHelp.saveUser(u);
            Integer[] error = new Integer[1];
            waitUntil(() -> {
                Got<User> info = new Got<User>() { };
                new UserModel().getUserInfo(u.getSid(), info);
                // Polls until an answer carries an error code, because the logout request may
                // reach the server after this check starts.
                return (error[0] = info.answered().error) != null;
            });
            assertEquals(Integer.valueOf(40003), error[0]);
        } finally {
            BusProvider.getBus().unregister(listener);
        }
    }
}
