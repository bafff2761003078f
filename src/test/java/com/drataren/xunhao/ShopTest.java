package com.drataren.xunhao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.model.entity.shoppingcart.Area;
import com.drataren.xunhao.model.entity.shoppingcart.Receiver;
import com.drataren.xunhao.model.order.OrderModel;
import com.drataren.xunhao.model.shoppingcart.AddressModel;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.ui.MainActivity;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.net.ParsedCallback;

import com.squareup.otto.Bus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import shopserver.ShopServer;

/**
 * Base of the job tests: the app under Robolectric against the shop server stand-in, reached through the
 * shop.server setting. Helpers wait for answers on the main looper and read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // Robolectric keeps static state between tests: give each test a fresh bus and cart model.
        reset(BusProvider.class, "BUS", new Bus());
        reset(ShoppingCartModel.class, "mInstance", null);
        // ButterKnife's @OnClick ignores clicks until a post after the last click runs; a test may end first.
        reset(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        server = ShopServer.start(0);
        System.setProperty("shop.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        System.clearProperty("shop.server");
        UserHelp.clearUser();
        server.stop();
    }

    private static void reset(Class<?> owner, String field, Object value) throws Exception {
        java.lang.reflect.Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * A callback that keeps what arrived: the data, or the error code and message. Subclass it anonymously
     * ({@code new Got<User>() {}}) so that HttpUtil sees the type argument. A second answer fails.
     */
    public abstract static class Got<T> extends ParsedCallback<T> {
        public T value;
        public Integer error;
        public String message;
        public boolean done;

        @Override
        public void onSuccess(T data) {
            arrived();
            value = data;
        }

        @Override
        public void onFailure(int code, String msg) {
            arrived();
            error = code;
            message = msg;
        }

        private void arrived() {
            assertFalse("a second answer", done);
            done = true;
        }

        /** Runs the main looper until the answer is here (fails after 10 s); gives this callback. */
        public Got<T> answered() throws Exception {
            waitUntil(() -> done);
            return this;
        }

        /** Waits for the answer and gives its data; fails when the request failed. */
        public T await() throws Exception {
            assertNull("request failed", answered().error);
            return value;
        }
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive there); fails after 10 s. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting", condition.call());
    }

    /** Lets the app's delayed posts (timers, Handler.postDelayed) run. */
    protected static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    // ---------- data through the app's own models ----------

    /** Logs the seed user in through the app's own model and keeps it as the app does. */
    protected static User login() throws Exception {
        Got<User> got = new Got<User>() { };
        new UserModel().login("demo", "123456", got);
        User user = got.await();
        user.setSign(1);
        UserHelp.saveUser(user);
        return user;
    }

    /** Adds an address through the app's AddressModel, in the first district of each level of the area tree. */
    protected static List<Receiver> addAddress(String name) throws Exception {
        AddressModel m = AddressModel.getInstance();
        Area[] a = new Area[3];
        for (int i = 0; i < 3; i++) {
            Got<List<Area>> got = new Got<List<Area>>() { };
            m.getAreaList(i == 0 ? 0 : a[i - 1].getId(), got);
            a[i] = got.await().get(0);
        }
        Receiver r = new Receiver();
        r.setReceiver(name);
        r.setPhone("13800000001");
        r.setProvinceID(a[0].getId());
        r.setCityID(a[1].getId());
        r.setAreaID(a[2].getId());
        r.setDetailAddress("示例路 1 号");
        Got<List<Receiver>> got = new Got<List<Receiver>>() { };
        m.operaAddress(1, r, got);
        return got.await();
    }

    /** Puts a commodity (in stock) into the local cart as the commodity page does; gives the cart row. */
    protected static ShoppingCart addToCart(int id, String title, double price, int num) {
        Commodity c = new Commodity();
        c.setId("" + id);
        c.setTitle(title);
        c.setPrice(price);
        c.setIsStock(1);
        ShoppingCartModel.getInstance().addToCart(c, num);
        return ShoppingCartModel.getInstance().getShoppingCart(id);
    }

    /** Places a pick-up order of one item through the app's OrderModel; payMode 1 cash on delivery, 2 online. */
    protected static String placeOrder(String sid, int id, double price, int payMode) throws Exception {
        ShoppingCart line = new ShoppingCart(id, "", "", price, 1, 1, 1, true);
        Got<String> got = new Got<String>() { };
        new OrderModel().downOrder(sid, 2, "", "", "", "", Collections.singletonList(line), "" + price, payMode, 1,
                "", got);
        return got.await();
    }

    /** The ids of the user's browsed (or else collected) commodities, as the app's UserModel lists them. */
    protected static List<String> commodityIds(boolean browsed) throws Exception {
        Got<PagingList<Commodity>> got = new Got<PagingList<Commodity>>() { };
        if (browsed) {
            new UserModel().getHistoryList(1, got);
        } else {
            new UserModel().getCollectionList(1, got);
        }
        List<String> ids = new ArrayList<>();
        for (Commodity c : got.await().getList()) {
            ids.add(c.getId());
        }
        return ids;
    }

    /** How many requests the app's HTTP helper logged for URLs containing the part. */
    protected static int urlCount(String part) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            if (item.msg.startsWith("url = ") && item.msg.contains(part)) {
                n++;
            }
        }
        return n;
    }

    // ---------- screens ----------

    /** Opens the main screen as the app does and waits until the home goods are shown. */
    protected static MainActivity startMain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitUntil(() -> shownText(main.findViewById(R.id.frame)).contains("已售"));
        return main;
    }

    /** The next activity that the app started from the given one (fails when none). */
    protected static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return intent;
    }

    /** Clicks like a user and lets the main looper run: ButterKnife ignores a click until a post after the last. */
    protected static void click(View v) {
        v.performClick();
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A view of the dialog fragment shown under the tag. */
    protected static View dialogView(FragmentActivity a, String tag, int id) {
        idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, d);
        return d.getDialog().findViewById(id);
    }

    /** Confirms the CommonTipDialog that a screen has shown. */
    protected static void sure(FragmentActivity a) {
        click(dialogView(a, "CommonTipDialog", R.id.tv_sure));
    }

    /** Lays the list out tall enough for all its rows. */
    protected static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 40000);
        return rv;
    }

    protected static RecyclerView laidOut(Activity a, int id) {
        return laidOut((RecyclerView) a.findViewById(id));
    }

    /** The shown row whose text has the given piece. */
    protected static View row(RecyclerView rv, String piece) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shownText(rv.getChildAt(i)).contains(piece)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + piece + " in " + shownText(rv));
    }

    /** The first view of the type in the tree that passes the test, or null. */
    protected static <T extends View> T find(View view, Class<T> type, Predicate<T> test) {
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All text that the screen shows, one piece per line. */
    protected static String shownText(Activity a) {
        return shownText(a.getWindow().getDecorView());
    }

    /** All text that the view tree shows, one piece per line. */
    protected static String shownText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
