package com.drataren.xunhao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.net.ParsedCallback;

import com.squareup.otto.Bus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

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

    /** Runs the main looper until the condition holds (network answers arrive there); fails after 10 s. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** Logs the seed user in through the app's own model and keeps it as the app does. */
    protected User login() throws Exception {
        final User[] user = new User[1];
        new UserModel().login("demo", "123456", new ParsedCallback<User>() {
            @Override
            public void onSuccess(User u) {
                user[0] = u;
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError("login failed: " + code);
            }
        });
        waitUntil(() -> user[0] != null);
        user[0].setSign(1);
        UserHelp.saveUser(user[0]);
        return user[0];
    }

    /** The next activity that the app started from the given one (fails when none). */
    protected static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return intent;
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
