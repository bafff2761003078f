package com.drataren.xunhao.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.drataren.xunhao.ShopTest;
import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.category.CategoryModel;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.model.entity.category.CategoryWrapper;
import com.drataren.xunhao.model.entity.order.Order;
import com.drataren.xunhao.model.entity.shoppingcart.Balance;
import com.drataren.xunhao.model.entity.shoppingcart.Receiver;
import com.drataren.xunhao.model.order.OrderModel;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;

import org.junit.Test;

import java.util.List;

/** The app's own model classes against the shop server stand-in: each call reaches it and comes back parsed. */
public class ServerModelsTest extends ShopTest {

    @Test
    public void logInComesBackWithASession() throws Exception {
        User user = login();
        assertFalse(user.getSid().isEmpty());
        assertEquals("demo", user.getUsername());
        Got<User> wrong = new Got<User>() {};
        UserModel.getInstance().login("demo", "wrong-password", wrong);
        assertEquals(Integer.valueOf(40014), wrong.answered().error);
    }

    @Test
    public void categoryListComesBackParsed() throws Exception {
        Got<CategoryWrapper> c = new Got<CategoryWrapper>() {};
        new CategoryModel().fetchCategory(c);
        CategoryWrapper w = c.await();
        assertEquals(4, w.getLevelDirectoryList().size());
        assertEquals("食品饮料", w.getLevelDirectoryList().get(0).getName());
        assertEquals("茶叶", w.getLevelContentList().get(0).getName());
    }

    @Test
    public void addedAddressComesBackAsTheDefault() throws Exception {
        login();
        List<Receiver> list = addAddress("张三");
        assertEquals(1, list.size());
        assertEquals(1, list.get(0).getIsDefault());
        assertEquals("北京市北京市东城区示例路 1 号", list.get(0).getAllAddress());
    }

    @Test
    public void placedOrderIsPaidThroughTheProviderAndListed() throws Exception {
        User user = login();
        addAddress("张三");
        Got<Balance> quote = new Got<Balance>() {};
        ShoppingCartModel.getInstance().getBalance("[{\"id\":3,\"nums\":2}]", 1, 2, "", quote);
        Balance b = quote.await();
        assertEquals(336.0, b.getTotalMoney(), 0.001);
        Receiver r = b.getReceivingMode().getReceiver();

        Got<String> placed = new Got<String>() {};
        new OrderModel().downOrder(user.getSid(), 1, r.getReceiver(), r.getId(), r.getPhone(), r.getAllAddress(),
                b.getCommodityData(), "" + b.getTotalMoney(), 2, 1, "", placed);
        String orderID = placed.await();

        Got<Integer> unpaid = new Got<Integer>() {};
        new OrderModel().checkPayState(user.getSid(), orderID, 1, unpaid);
        assertEquals(Integer.valueOf(0), unpaid.await());
        server.markPaid(orderID, 1);
        Got<Integer> paid = new Got<Integer>() {};
        new OrderModel().checkPayState(user.getSid(), orderID, 1, paid);
        assertEquals(Integer.valueOf(1), paid.await());

        Got<PagingList<Order>> orders = new Got<PagingList<Order>>() {};
        new OrderModel().getOrderList(2, 1, orders);
        Order o = orders.await().getList().get(0);
        assertEquals(orderID, o.getOrderID());
        assertEquals(2, o.getState());
    }
}
