package com.drataren.xunhao.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.category.CategoryModel;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.model.entity.category.CategoryWrapper;
import com.drataren.xunhao.model.entity.order.Order;
import com.drataren.xunhao.model.entity.shoppingcart.Area;
import com.drataren.xunhao.model.entity.shoppingcart.Balance;
import com.drataren.xunhao.model.entity.shoppingcart.Receiver;
import com.drataren.xunhao.model.order.OrderModel;
import com.drataren.xunhao.model.shoppingcart.AddressModel;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.util.net.ParsedCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopserver.ShopServer;

/** The app's own model classes against the shop server stand-in: each call reaches it and comes back parsed. */
@RunWith(RobolectricTestRunner.class)
public class ServerModelsTest {

    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("shop.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        System.clearProperty("shop.server");
        UserHelp.clearUser();
        server.stop();
    }

    /** Keeps what reaches the callback: the data or the error code. */
    private abstract static class Capture<T> extends ParsedCallback<T> {
        T data;
        Integer error;
        boolean done;

        @Override
        public void onSuccess(T d) {
            data = d;
            done = true;
        }

        @Override
        public void onFailure(int code, String msg) {
            error = code;
            done = true;
        }
    }

    private static <C extends Capture<?>> C await(C c) throws InterruptedException {
        for (int i = 0; i < 250 && !c.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer from the server", c.done);
        return c;
    }

    private static User logIn() throws InterruptedException {
        Capture<User> c = await(login("demo", "123456"));
        assertNull(c.error);
        UserHelp.saveUser(c.data);
        return c.data;
    }

    private static Capture<User> login(String account, String password) {
        Capture<User> c = new Capture<User>() {};
        UserModel.getInstance().login(account, password, c);
        return c;
    }

    /** Walks the area tree as the picker does and adds an address in the first district. */
    private static List<Receiver> addAddress() throws InterruptedException {
        int[] path = new int[3];
        for (int level = 0, pid = 0; level < 3; pid = path[level++]) {
            Capture<List<Area>> areas = new Capture<List<Area>>() {};
            AddressModel.getInstance().getAreaList(pid, areas);
            path[level] = await(areas).data.get(0).getId();
        }
        Receiver r = new Receiver();
        r.setReceiver("张三");
        r.setPhone("13900000001");
        r.setProvinceID(path[0]);
        r.setCityID(path[1]);
        r.setAreaID(path[2]);
        r.setDetailAddress("示例路 1 号");
        Capture<List<Receiver>> c = new Capture<List<Receiver>>() {};
        AddressModel.getInstance().operaAddress(1, r, c);
        assertNull(await(c).error);
        return c.data;
    }

    @Test
    public void logInComesBackWithASession() throws Exception {
        User user = logIn();
        assertFalse(user.getSid().isEmpty());
        assertEquals("demo", user.getUsername());
        assertEquals(Integer.valueOf(40014), await(login("demo", "wrong-password")).error);
    }

    @Test
    public void categoryListComesBackParsed() throws Exception {
        Capture<CategoryWrapper> c = new Capture<CategoryWrapper>() {};
        new CategoryModel().fetchCategory(c);
        CategoryWrapper w = await(c).data;
        assertEquals(4, w.getLevelDirectoryList().size());
        assertEquals("食品饮料", w.getLevelDirectoryList().get(0).getName());
        assertEquals("茶叶", w.getLevelContentList().get(0).getName());
    }

    @Test
    public void addedAddressComesBackAsTheDefault() throws Exception {
        logIn();
        List<Receiver> list = addAddress();
        assertEquals(1, list.size());
        assertEquals(1, list.get(0).getIsDefault());
        assertEquals("北京市北京市东城区示例路 1 号", list.get(0).getAllAddress());
    }

    @Test
    public void placedOrderIsPaidThroughTheProviderAndListed() throws Exception {
        User user = logIn();
        addAddress();
        Capture<Balance> quote = new Capture<Balance>() {};
        ShoppingCartModel.getInstance().getBalance("[{\"id\":3,\"nums\":2}]", 1, 2, "", quote);
        Balance b = await(quote).data;
        assertEquals(336.0, b.getTotalMoney(), 0.001);
        Receiver r = b.getReceivingMode().getReceiver();

        Capture<String> placed = new Capture<String>() {};
        new OrderModel().downOrder(user.getSid(), 1, r.getReceiver(), r.getId(), r.getPhone(), r.getAllAddress(),
                b.getCommodityData(), "" + b.getTotalMoney(), 2, 1, "", placed);
        String orderID = await(placed).data;
        assertNull(placed.error);

        Capture<Integer> unpaid = new Capture<Integer>() {};
        new OrderModel().checkPayState(user.getSid(), orderID, 1, unpaid);
        assertEquals(Integer.valueOf(0), await(unpaid).data);
        server.markPaid(orderID, 1);
        Capture<Integer> paid = new Capture<Integer>() {};
        new OrderModel().checkPayState(user.getSid(), orderID, 1, paid);
        assertEquals(Integer.valueOf(1), await(paid).data);

        Capture<PagingList<Order>> orders = new Capture<PagingList<Order>>() {};
        new OrderModel().getOrderList(2, 1, orders);
        Order o = await(orders).data.getList().get(0);
        assertEquals(orderID, o.getOrderID());
        assertEquals(2, o.getState());
    }
}
