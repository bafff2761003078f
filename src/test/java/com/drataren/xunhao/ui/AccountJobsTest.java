/*
 * Drives the account screens end to end against the test shop server that ShopTest starts for each
 * test. Screens are opened through open, which records their controllers so that closeScreens
 * tears them down afterwards. follow moves from one screen to the next by reading the intent the
 * previous screen started and opening its target with that intent's extras. Verification codes are
 * not typed from a message. They are read from the server's records: lastImageCode by sign and
 * phone, lastCode by destination. After each step the test waits on the main looper for the app to
 * react.
 */
package com.drataren.xunhao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.drataren.xunhao.ShopTest;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.cloud.wxapi.WXEntryActivity;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.ui.account.AccountManagerActivity;
import com.drataren.xunhao.ui.account.BindEmailActivity;
import com.drataren.xunhao.ui.account.BindPhoneActivity;
import com.drataren.xunhao.ui.account.ChangePwdActivity;
import com.drataren.xunhao.ui.account.ForgotPwd1Activity;
import com.drataren.xunhao.ui.account.ForgotPwd2Activity;
import com.drataren.xunhao.ui.account.ForgotPwd3Activity;
import com.drataren.xunhao.ui.account.ForgotPwd4Activity;
import com.drataren.xunhao.ui.account.LoginActivity;
import com.drataren.xunhao.ui.account.ModifyGenderActivity;
import com.drataren.xunhao.ui.account.RegisterActivity;
import com.drataren.xunhao.ui.account.SettingActivity;
import com.drataren.xunhao.ui.baseview.BaseGetCodeActivity;
import com.drataren.xunhao.ui.order.OrderListActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Login, WeChat login, register, forgotten password, change password, binding, mine tab, profile. */
public class AccountJobsTest extends ShopTest {

    /**
     * The fragment tag under which the image-code dialog is looked up, both to wait for it and to
     * read its views.
     */
    private static final String TAG = "ImgVerifyCodeFragmentDialog";

    /**
     * Controllers of every screen opened through open. The left screen in
     * imageCodeDialogLeftBeforeItsPictureArrives is built directly and never added here.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens left open would stay on the app's static bus and answer the next test's events. */
    @After
    public void closeScreens() {
        // Each controller is taken down through pause, stop and destroy in that order. A screen
        // that already finished itself during the test may throw on one of these steps.
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed
            }
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup carries the screen through creation to resumed and visible. The controller is
        // recorded before the activity is returned, so it is torn down even when a later assertion
        // fails.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private <T extends Activity> T open(Class<T> type) {
        // An empty intent, so the screen starts with no extras.
        return open(type, new Intent());
    }

    /** Follows the next started intent, checks its target and opens it. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // nextStarted fails when nothing was started. Comparing the class name catches navigation
        // to a wrong screen before it is opened with the same intent and extras.
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Reads the image code as the user does and confirms it in the dialog. */
    private void enterImageCode(FragmentActivity a, int sign, String phone) throws Exception {
        // Both conditions are needed: the dialog must be on screen, and the server must have
        // issued a code for this sign and phone when the dialog fetched its picture. The callers
        // use sign 1 for register, 2 for password reset and 3 for phone binding.
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(TAG) != null
                && server.lastImageCode(sign, phone) != null);
        View dialog = a.getSupportFragmentManager().findFragmentByTag(TAG).getView();
        ((EditText) dialog.findViewById(R.id.edt_code)).setText(server.lastImageCode(sign, phone));
        // The click is not followed by idle here; each caller waits afterwards with waitUntil,
        // which runs the looper.
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void loginRemembersAccountAndExpiredSessionLeadsToLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edt_user_name, "demo");
        type(login, R.id.edt_pwd, "wrong1");
        // With the wrong password, the login screen must show the server's error toast and must
        // neither finish nor store a user.
        click(login, R.id.btn_login);
        waitUntil(() -> "用户名或密码错误".equals(toast()));
        assertFalse(login.isFinishing() || UserHelp.isLogin());
        type(login, R.id.edt_pwd, "123456");
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        assertTrue(UserHelp.isLogin());
        assertEquals("demo", UserHelp.getUser().getUsername());
        // A fresh login screen comes up with the last account name already filled in.
        assertEquals("demo", text(open(LoginActivity.class), R.id.edt_user_name));

        // Once the server drops the session, the mine tab's request fails. The app clears the
        // stored user and opens the login screen.
        server.expireSessions();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_mine_main);
        waitUntil(() -> !UserHelp.isLogin());
        Intent next;
        // Other screens may be started before the login screen, so the loop skips them.
        // nextStarted fails if the queue empties before a login intent is found.
        do {
            next = nextStarted(main);
        } while (!LoginActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void weChatLoginSignsInToOneShopAccount() throws Exception {
        User user = weChatLogin();
        // Sign 2 marks a WeChat login in the stored user.
        assertEquals(2, user.getSign());
        assertFalse(user.getOpenId().isEmpty());
        assertFalse(user.getSid().isEmpty());
        // the same WeChat account on this device signs in again: the same shop account
        UserHelp.clearUser();
        User again = weChatLogin();
        assertEquals(user.getOpenId(), again.getOpenId());
        assertEquals(user.getUsername(), again.getUsername());
    }

    private User weChatLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.img_wx_login);
        WXEntryActivity entry = follow(login, WXEntryActivity.class);
        // Both screens must finish: the WeChat entry screen after handling the answer, and the
        // login screen once the user is stored.
        waitUntil(() -> entry.isFinishing() && login.isFinishing());
        return UserHelp.getUser();
    }

    @Test
    public void registerWithImageAndSmsCode() throws Exception {
        RegisterActivity reg = open(RegisterActivity.class);
        type(reg, R.id.edt_phone, "13900000028");
        click(reg, R.id.btn_get_codes);
        enterImageCode(reg, 1, "13900000028");
        // mSid is set when the SMS request succeeds, and the code is needed for the form, so the
        // test waits for both before filling it in.
        waitUntil(() -> server.lastCode("13900000028") != null && reg.mSid != null);
        type(reg, R.id.edt_user_name, "newbie");
        type(reg, R.id.edt_pwd, "abc123");
        type(reg, R.id.edt_invitation_code, "SHOP01");
        type(reg, R.id.edt_codes, server.lastCode("13900000028"));
        click(reg, R.id.btn_register_and_login);
        waitUntil(reg::isFinishing);
        assertEquals("newbie", UserHelp.getUser().getUsername());
        assertTrue(UserHelp.isLogin());
        // After registering, the app goes on to the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted(reg).getComponent().getClassName());
    }

    @Test
    public void imageCodeDialogLeftBeforeItsPictureArrives() throws Exception {
        ActivityController<RegisterActivity> left = Robolectric.buildActivity(RegisterActivity.class).setup();
        type(left.get(), R.id.edt_phone, "13900000128");
        left.get().findViewById(R.id.btn_get_codes).performClick();
        // Running the pending transactions shows the dialog at once, so its picture request is
        // already on its way when the screen is destroyed.
        left.get().getSupportFragmentManager().executePendingTransactions();   // the dialog asks for its picture
        left.pause().stop().destroy();                                          // the user leaves before it comes
        // the user registers again: the picture of the left dialog arrives first, then the new one
        RegisterActivity reg = open(RegisterActivity.class);
        type(reg, R.id.edt_phone, "13900000128");
        click(reg, R.id.btn_get_codes);
        // The wait ends only when the new dialog shows a picture, so the late answer for the
        // destroyed dialog has already come and gone by then.
        waitUntil(() -> reg.getSupportFragmentManager().findFragmentByTag(TAG) != null && ((ImageView) reg
                .getSupportFragmentManager().findFragmentByTag(TAG).getView().findViewById(R.id.img_code)).getDrawable() != null);
        enterImageCode(reg, 1, "13900000128");
        // The new dialog's code is still accepted and the SMS step is reached.
        waitUntil(() -> reg.mSid != null);
    }

    /** Steps 1-4 of the reset; sign 1 = phone, 2 = e-mail. Returns the login screen it ends on. */
    private void resetPassword(boolean byEmail, String newPassword) throws Exception {
        // Step 1 checks the account name with the server before moving on, so the test waits for
        // the started intent rather than reading it right away.
        ForgotPwd1Activity step1 = open(ForgotPwd1Activity.class);
        type(step1, R.id.edt_userName, "demo");
        click(step1, R.id.btn_next);
        waitUntil(() -> shadowOf(step1).peekNextStartedActivity() != null);
        ForgotPwd2Activity step2 = follow(step1, ForgotPwd2Activity.class);
        if (byEmail) {
            click(step2, R.id.btn_retrieve_email);
        }
        click(step2, R.id.btn_next);
        ForgotPwd3Activity step3 = follow(step2, ForgotPwd3Activity.class);
        // The code goes to the account's bound e-mail or phone, depending on the route.
        String to = byEmail ? "demo@shop.example" : "13800000000";
        // Only the phone route asks for an image code, sent under sign 2 with the account name as
        // phone. The e-mail route sends its code straight away.
        if (!byEmail) {
            enterImageCode(step3, 2, "demo");
        }
        waitUntil(() -> server.lastCode(to) != null && step3.mSid != null);
        type(step3, R.id.edt_codes_, server.lastCode(to));
        click(step3, R.id.btn_next);
        waitUntil(step3::isFinishing);
        ForgotPwd4Activity step4 = follow(step3, ForgotPwd4Activity.class);
        type(step4, R.id.edt_new_pwd, newPassword);
        type(step4, R.id.edt_repeat_pwd, newPassword);
        click(step4, R.id.btn_next);
        waitUntil(step4::isFinishing);
        // The last step leads to the login screen. Logging in with the new password proves the
        // reset took effect.
        LoginActivity login = follow(step4, LoginActivity.class);
        type(login, R.id.edt_user_name, "demo");
        type(login, R.id.edt_pwd, newPassword);
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        assertTrue(UserHelp.isLogin());
        // Clearing the user leaves the app logged out, so a second call starts again from the
        // login state.
        UserHelp.clearUser();
    }

    @Test
    public void resetForgottenPasswordByPhoneAndByEmail() throws Exception {
        resetPassword(false, "phone29");
        // The e-mail run starts from the password set by the phone run; the reset itself never
        // needs the old password.
        resetPassword(true, "mail29");
    }

    @Test
    public void cancelledImageCodeLeavesNoSpinner() throws Exception {
        // Step 3 is opened directly with extras, so the image-code dialog appears without any
        // button click.
        ForgotPwd3Activity step3 = open(ForgotPwd3Activity.class,
                new Intent().putExtra("phone", "demo").putExtra("sign", 1));
        waitUntil(() -> step3.getSupportFragmentManager().findFragmentByTag(TAG) != null);
        step3.getSupportFragmentManager().findFragmentByTag(TAG).getView().findViewById(R.id.tv_cancel).performClick();
        idle();
        // Cancelling must not leave a progress dialog showing that the user could not dismiss.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("a progress dialog stays up", d instanceof ProgressDialog && d.isShowing());
        }
    }

    @Test
    public void changePassword() throws Exception {
        login();
        ChangePwdActivity change = open(ChangePwdActivity.class);
        type(change, R.id.edt_old_pwd, "wrong1");
        type(change, R.id.edt_new_pwd, "new300");
        type(change, R.id.edt_repeat_pwd, "new300");
        click(change, R.id.btn_confirm);
        // A wrong old password shows the server's error and keeps the screen open.
        waitUntil(() -> "密码错误！".equals(toast()));
        assertFalse(change.isFinishing());
        type(change, R.id.edt_old_pwd, "123456");
        click(change, R.id.btn_confirm);
        waitUntil(change::isFinishing);
        assertEquals("修改成功！", toast());
        // The stored session is dropped so the next login really checks the new password.
        UserHelp.clearUser();
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edt_user_name, "demo");
        type(login, R.id.edt_pwd, "new300");
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
    }

    /** Binds a new phone or e-mail from the account manager as the user does; a phone asks for the image code. */
    private AccountManagerActivity bind(int row, Class<? extends BaseGetCodeActivity> type, int field, String to)
            throws Exception {
        // Binding needs a logged-in user and the current password typed into the bind screen.
        login();
        AccountManagerActivity manager = open(AccountManagerActivity.class);
        click(manager, row);
        BaseGetCodeActivity bind = follow(manager, type);
        type(bind, R.id.edt_pwd, "123456");
        type(bind, field, to);
        click(bind, R.id.btn_get_codes);
        if (type == BindPhoneActivity.class) {
            enterImageCode(bind, 3, to);
        }
        // The SMS request has to succeed (mSid set) and the server has to hold a code for the new
        // address before the code can be entered.
        waitUntil(() -> server.lastCode(to) != null && bind.mSid != null);
        type(bind, R.id.edt_codes, server.lastCode(to));
        click(bind, R.id.btn_bind);
        // The bind screen finishes on success. The callers then check both the stored user and the
        // account manager's row text.
        waitUntil(bind::isFinishing);
        return manager;
    }

    @Test
    public void bindPhoneFromAccountManager() throws Exception {
        AccountManagerActivity manager = bind(R.id.rl_bind_phone, BindPhoneActivity.class, R.id.edt_new_phone,
                "13900000031");
        assertEquals("13900000031", UserHelp.getUser().getPhone());
        assertEquals("13900000031", text(manager, R.id.tv_bind_phone));
    }

    @Test
    public void bindEmailFromAccountManager() throws Exception {
        AccountManagerActivity manager = bind(R.id.rl_bind_email, BindEmailActivity.class, R.id.edt_new_email,
                "new32@shop.example");
        assertEquals("new32@shop.example", UserHelp.getUser().getEmail());
        assertEquals("new32@shop.example", text(manager, R.id.tv_bind_email));
    }

    @Test
    public void mineTabShowsUserAndOpensRows() throws Exception {
        User user = login();
        // An unpaid online order (payMode 2) gives the to-pay badge a count of 1.
        placeOrder(user.getSid(), 1, 128, 2);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_mine_main);
        // the server's answer brings the order badges after the stored name
        waitUntil(() -> main.findViewById(R.id.rl_order_no_pay) != null
                && shownText(main.findViewById(R.id.rl_order_no_pay)).contains("1"));
        // Prints the mine tab's text to the test output to help when an assertion below fails.
        System.out.println("Mine tab shows:\n" + shownText(main.findViewById(R.id.frame)));
        assertEquals("demo", text(main, R.id.tv_useName));
        assertTrue(text(main, R.id.tv_integral).length() > 0);
        assertTrue(text(main, R.id.tv_wait_settle).length() > 0);
        assertEquals(View.GONE, main.findViewById(R.id.ll_un_login).getVisibility());
        // Drains the intents the main screen started while loading, so the following nextStarted
        // calls see only the ones caused by each click.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the main screen itself started
        }
        click(main, R.id.ll_account);
        assertEquals(AccountManagerActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main, R.id.rl_order_no_pay);
        Intent orders = nextStarted(main);
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        click(main, R.id.rl_setup);
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void editAvatarGenderAndBirthday() throws Exception {
        login();
        AccountManagerActivity manager = open(AccountManagerActivity.class);
        // avatar: album pick -> crop -> upload
        click(manager, R.id.rl_user_avatar);
        // The popup for choosing an image is held only in a private field, so it is read by
        // reflection to reach its album row.
        java.lang.reflect.Field field = AccountManagerActivity.class.getDeclaredField("mPickImagePPW");
        field.setAccessible(true);
        android.widget.PopupWindow ppw = (android.widget.PopupWindow) field.get(manager);
        assertTrue(ppw.isShowing());
        ppw.getContentView().findViewById(R.id.tv_pick_album).performClick();
        Intent pick = nextStarted(manager);
        // The album result is a content Uri, and the app answers it by starting a crop.
        shadowOf(manager).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = nextStarted(manager);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The crop answer carries the bitmap in the "data" extra, and the app uploads it. Success
        // is seen when the stored logo path contains /avatar/.
        shadowOf(manager).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitUntil(() -> UserHelp.getUser().getUserLogo() != null && UserHelp.getUser().getUserLogo().contains("/avatar/"));

        // gender (the birthday stays as it was)
        long birthdate = UserHelp.getUser().getBirthdate();
        click(manager, R.id.rl_gender);
        ModifyGenderActivity gender = follow(manager, ModifyGenderActivity.class);
        click(gender, R.id.ll_female);
        // The gender screen finishes only after a delayed post, so each pass advances the clock by
        // 1000 ms before checking.
        waitUntil(() -> {
            advance(1000);
            return gender.isFinishing();
        });
        assertEquals(2, UserHelp.getUser().getGender());
        // Changing the gender must not reset the stored birthday.
        assertEquals(birthdate, UserHelp.getUser().getBirthdate());
        assertEquals(manager.getString(R.string.female), text(manager, R.id.tv_gender));

        // birthday: a future date is refused, and after it (or a cancel) one tap opens the picker again
        click(manager, R.id.rl_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A date next year is in the future, so the app refuses it with a toast.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, Calendar.MARCH, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(manager.getString(R.string.please_select_a_valid_time), toast());
        click(manager, R.id.rl_birthday);
        // After a refusal, a new picker is shown on the next tap rather than the old one.
        assertTrue(ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing());
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        click(picker.getButton(DialogInterface.BUTTON_NEGATIVE));
        // After a cancel, one tap is again enough to open a fresh picker.
        click(manager, R.id.rl_birthday);
        assertTrue(ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing());
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, Calendar.MARCH, 5);
        // No idle follows this click; the waitUntil that comes next runs the looper until the
        // saved birthdate arrives.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> UserHelp.getUser().getBirthdate() != 0);
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(UserHelp.getUser().getBirthdate());
        // The stored birthdate is read back in the local calendar, and its year and month must be
        // 1990 and March.
        assertEquals(1990, birth.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, birth.get(Calendar.MONTH));
        assertTrue(text(manager, R.id.tv_birthday).contains("1990"));
    }
}
