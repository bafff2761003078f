package com.drataren.xunhao.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.ui.account.LoginActivity;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.util.SharepreferenceUtil;
import com.drataren.xunhao.util.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The local cart in greenDAO, the stored user, and a session expiry (40003). */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    private static User user(String sid) {
        User user = new User();
        user.setSid(sid);
        return user;
    }

    @Test
    public void cartAddsUpToNinetyNineAndDeletes() {
        Commodity commodity = new Commodity();
        commodity.setId("12");
        commodity.setTitle("苹果");
        commodity.setPrice(2.5);
        ShoppingCartModel model = ShoppingCartModel.getInstance();
        // the model is a singleton and may keep rows from an earlier test
        model.deleteCarts(model.getAllCart(null), null);

        model.addToCart(commodity, 90);
        assertEquals(90, model.getShoppingCart(12).getNum());
        assertEquals(225.0, model.getAllCart(null).get(0).getTotalAmt(), 0.001);
        model.addToCart(commodity, 20);
        assertEquals(99, model.getShoppingCart(12).getNum());
        assertEquals(1, model.getAllCart(null).size());

        model.deleteCart(model.getShoppingCart(12), null);
        assertNull(model.getShoppingCart(12));
        assertTrue(model.getAllCart(null).isEmpty());
    }

    @Test
    public void userIsSavedAndCleared() {
        UserHelp.saveUser(user("sid-1"));
        assertTrue(UserHelp.isLogin());
        assertEquals("sid-1", UserHelp.getSid());
        assertTrue(SharepreferenceUtil.getString("user", "userInfo").contains("sid-1"));

        UserHelp.clearUser();
        assertFalse(UserHelp.isLogin());
        assertEquals("", SharepreferenceUtil.getString("user", "userInfo"));
    }

    @Test
    public void expiredSessionClearsUserAndOpensLogin() {
        BaseActivity current = Robolectric.buildActivity(BaseActivity.class).setup().get();
        UserHelp.saveUser(user("sid-2"));

        ToastUtil.showErrorShort(40003);

        assertFalse(UserHelp.isLogin());
        Intent next = shadowOf(current).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
