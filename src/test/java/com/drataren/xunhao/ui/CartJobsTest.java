/*
 * Robolectric tests of the local shopping cart screen and of the delivery-address screens. Cart
 * rows live in the local store reached through the `ShoppingCartModel` singleton; opening the cart
 * asks the server to refresh them, and the tests then drive selection, quantities, edit mode and
 * refresh while checking both the screen and the stored rows. The address tests add, edit,
 * default, delete and pick receivers through the real screens, reaching the private area popup by
 * reflection to make the province, city and district picks. The small helpers find rows by adapter
 * position, count adapter items and read local ids, and always lay the list out first where views
 * are needed.
 */
package com.drataren.xunhao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.ShopTest;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.UpdateDeliveryAddressEvent;
import com.drataren.xunhao.model.entity.shoppingcart.Receiver;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.ui.shoppingcart.AddressListActivity;
import com.drataren.xunhao.ui.shoppingcart.EditCartNumFragment;
import com.drataren.xunhao.ui.shoppingcart.NewAddressActivity;
import com.drataren.xunhao.ui.shoppingcart.ShoppingCartActivity;
import com.drataren.xunhao.ui.shoppingcart.ShoppingCartFragment;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.BusProvider;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The local cart screen and the addresses, against the shop server stand-in. */
public class CartJobsTest extends ShopTest {

    /**
     * Taken afresh before each test, so every test talks to the model that belongs to its own
     * application.
     */
    private ShoppingCartModel cart;

    @Before
    public void cartModel() {
        // ShopTest has dropped the last test's singleton, which held that application's DAO.
        cart = ShoppingCartModel.getInstance();
    }

    private static View row(FragmentActivity a, int listId, int position, int childId) {
        // `laidOut` forces a layout pass first; the holder is null when the position has no
        // attached view, and the assertion then names the missing position.
        RecyclerView.ViewHolder h = laidOut(a, listId).findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        // A `childId` of 0 returns the whole row view instead of a child inside it.
        return childId == 0 ? h.itemView : h.itemView.findViewById(childId);
    }

    private static View cartRow(FragmentActivity a, int position, int childId) {
        return row(a, R.id.rv_shopping_cart, position, childId);
    }

    private static int rowCount(FragmentActivity a, int listId) {
        // Counts adapter items rather than attached views, so rows that are off screen are counted
        // too.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    private long[] localIds() {
        // Reads every stored cart row through the model, so it reflects deletions and server
        // refreshes rather than what the screen shows.
        List<ShoppingCart> all = cart.getAllCart(null);
        long[] ids = new long[all.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = all.get(i).getId();
        }
        return ids;
    }

    private FragmentActivity openCart() throws Exception {
        final FragmentActivity a = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // The first view asks cart/refresh.html; the server's titles replace the local copies.
        waitUntil(() -> shownText(a).contains("山茗 明前龙井绿茶"));
        return a;
    }

    // ---------------- cart list and refresh ----------------

    @Test
    public void cartIsListedAndRefreshedAgainstTheServer() throws Exception {
        addToCart(1, "local tea", 100, 2);
        addToCart(8, "local chips", 9.9, 1);   // delisted in the seed data
        // Items 1, 8 and 999 are stored locally before the cart opens, so the refresh must
        // reconcile all three.
        addToCart(999, "gone", 5, 1);          // unknown to the server
        FragmentActivity a = openCart();

        // 999 is dropped and 8 is kept, so both the screen and the store end with two rows.
        assertEquals(2, rowCount(a, R.id.rv_shopping_cart));
        assertEquals(2, localIds().length);
        // The delisted item stays stored with state 2, and its row (position 1) shows the
        // `img_state` marker.
        assertEquals(2, cart.getShoppingCart(8).getState());
        assertNull(cart.getShoppingCart(999));
        assertEquals(2, cart.getShoppingCart(1).getNum());
        assertEquals(View.VISIBLE, cartRow(a, 1, R.id.img_state).getVisibility());
        String shown = shownText(a);
        // The server's ￥128.00 is shown in place of the local price of 100.
        assertTrue(shown, shown.contains("￥128.00"));
        // Nothing is selected after opening, so the total is ¥0.00 and the checkout count is 0.
        assertTrue(shown, shown.contains("合计：¥0.00"));
        assertTrue(shown, shown.contains("去结算(0)"));
    }

    // ---------------- quantities, selection and totals ----------------

    @Test
    public void quantitiesAndSelectionDriveTotals() throws Exception {
        addToCart(1, "tea", 128, 1);
        addToCart(2, "oolong", 98, 3);
        FragmentActivity a = openCart();

        click(cartRow(a, 0, R.id.ib_add));
        // Tapping the number opens the quantity dialog prefilled with the row's count, 3 for
        // oolong.
        click(cartRow(a, 1, R.id.tv_num));
        EditText num = (EditText) dialogView(a, "EditCartNumFragment", R.id.edt_num);
        assertEquals("3", num.getText().toString());
        num.setText("5");
        click(dialogView(a, "EditCartNumFragment", R.id.tv_sure));
        // The change reaches the store only after pending work runs, so the counts are checked
        // after `idle()`.
        idle();
        assertEquals(2, cart.getShoppingCart(1).getNum());
        assertEquals(5, cart.getShoppingCart(2).getNum());

        click(cartRow(a, 0, R.id.cb_select));
        // Selecting only tea, now at 2 × 128, gives ¥256.00 and a count of 2.
        assertEquals("合计：¥256.00", text(a, R.id.tv_combined));
        assertEquals("去结算(2)", text(a, R.id.btn_billing));

        click(a, R.id.cb_cart_top);
        // Select-all adds oolong at 5 × 98 = 490, so the total is 256 + 490 = 746 for 2 + 5 = 7
        // pieces.
        assertEquals("合计：¥746.00", text(a, R.id.tv_combined));
        assertEquals("去结算(7)", text(a, R.id.btn_billing));
        assertEquals(2, cart.getSelectCart(null).size());
    }

    @Test
    public void delistedItemsStayOutOfSelectionAndCheckout() throws Exception {
        addToCart(1, "tea", 128, 1);
        addToCart(8, "chips", 9.9, 2);
        FragmentActivity a = openCart();

        click(cartRow(a, 1, R.id.cb_select));
        // Selecting a delisted row is refused with a toast, and the count stays at 0.
        assertEquals("该商品已下架！", toast());
        assertEquals("去结算(0)", text(a, R.id.btn_billing));

        click(a, R.id.cb_cart_top);
        // Select-all skips the delisted row, so only item 1 (one piece) is selected.
        assertEquals("去结算(1)", text(a, R.id.btn_billing));
        assertEquals(1, cart.getSelectCart(null).size());
        assertEquals(1, cart.getSelectCart(null).get(0).getId());
    }

    @Test
    public void quantityDialogOfAnotherScreenLeavesTheCartAlone() throws Exception {
        addToCart(1, "tea", 128, 1);
        ActivityController<ShoppingCartActivity> c = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        final FragmentActivity a = c.get();
        waitUntil(() -> shownText(a).contains("山茗 明前龙井绿茶"));
        click(cartRow(a, 0, R.id.ib_add));
        assertEquals(2, cart.getShoppingCart(1).getNum());

        // The commodity page opens on top and its own quantity dialog posts UpdateCartEvent.
        c.pause().stop();
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opens the same quantity dialog from an unrelated activity, with 7 as its value.
        EditCartNumFragment.startFragment(other.getSupportFragmentManager(), 7);
        click(dialogView(other, "EditCartNumFragment", R.id.tv_sure));
        idle();
        // Confirming that dialog must not reach the stopped cart, so item 1 keeps its count of 2.
        assertEquals(2, cart.getShoppingCart(1).getNum());
    }

    // ---------------- edit mode: delete and collect ----------------

    @Test
    public void editModeDeletesAfterConfirmAndCollects() throws Exception {
        login();
        addToCart(1, "tea", 128, 1);
        addToCart(2, "oolong", 98, 1);
        addToCart(3, "puer", 168, 1);
        FragmentActivity a = openCart();
        // The title's right-hand text switches the cart into edit mode, which shows the delete and
        // collect bar.
        View right = ((TitleView) a.findViewById(R.id.title)).getTvRight();
        click(right);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_operate_edit).getVisibility());

        click(cartRow(a, 0, R.id.cb_select));
        click(a, R.id.btn_delete);
        // Deletion waits for the confirm dialog; after `sure` and `idle`, item 1 is gone from both
        // the list and the store.
        sure(a);
        idle();
        assertEquals(2, rowCount(a, R.id.rv_shopping_cart));
        assertNull(cart.getShoppingCart(1));

        click(cartRow(a, 0, R.id.cb_select));
        click(cartRow(a, 1, R.id.cb_select));
        click(a, R.id.btn_collect);
        waitUntil(() -> "收藏成功！".equals(toast()));
        // Both reach the user's collection (as the collection screen reads it); the cart keeps them.
        List<String> collected = commodityIds(false);
        assertEquals(collected.toString(), 2, collected.size());
        assertTrue(collected.toString(), collected.contains("2") && collected.contains("3"));
        // Collecting does not remove anything, so the two remaining rows are still stored.
        assertEquals(2, localIds().length);
    }

    @Test
    public void tapOnARowLeftBehindByADeleteIsIgnored() throws Exception {
        addToCart(1, "tea", 128, 1);
        addToCart(2, "oolong", 98, 1);
        FragmentActivity a = openCart();
        click(((TitleView) a.findViewById(R.id.title)).getTvRight());
        click(cartRow(a, 0, R.id.cb_select));
        // Keeps the view of the last row as it was before the delete, while it is still at
        // position 1.
        View lastRow = cartRow(a, 1, 0);
        click(a, R.id.btn_delete);
        // Confirmed, and the old last row tapped before the list is laid out again.
        dialogView(a, "CommonTipDialog", R.id.tv_sure).performClick();
        lastRow.findViewById(R.id.cb_select).performClick();
        lastRow.performClick();
        // The stale row's taps are refused with this toast and start no activity, and the store
        // keeps its one remaining row.
        assertEquals("值越界", toast());
        assertNull(org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
        assertEquals(1, localIds().length);
    }

    @Test
    public void pullToRefreshAfterTheCartWasEmptiedElsewhereEnds() throws Exception {
        addToCart(1, "tea", 128, 1);
        MainActivity main = startMain();
        click(main, R.id.tab_shopping_cart_main);
        // The main screen's cart tab is shown first, so it holds a list that still contains item
        // 1.
        waitUntil(() -> shownText(main.findViewById(R.id.frame)).contains("山茗 明前龙井绿茶"));
        // The cart screen opened from a commodity deletes every row.
        FragmentActivity a = openCart();
        click(((TitleView) a.findViewById(R.id.title)).getTvRight());
        click(a, R.id.cb_cart_top);
        click(a, R.id.btn_delete);
        sure(a);
        // The second cart screen emptied the store, which the tab's list does not yet reflect.
        assertEquals(0, localIds().length);

        ShoppingCartFragment tab = (ShoppingCartFragment) main.getSupportFragmentManager()
                .findFragmentByTag("ShoppingCartFragment");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        // Starts the spinner the way a pull would, then calls the fragment's refresh handler
        // directly; the spinner must stop once the empty result is shown.
        swipe.setRefreshing(true);
        tab.onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
        assertFalse(shownText(laidOut(main, R.id.rv_shopping_cart)).contains("山茗"));
    }

    // ---------------- addresses ----------------

    private Intent startedFrom(FragmentActivity a, Runnable click) {
        // Runs the click that starts the screen and returns the Intent it started, so the caller
        // can build that screen from it.
        click.run();
        return nextStarted(a);
    }

    private NewAddressActivity fillAndSave(Intent intent, String name, String detail, int... picks) throws Exception {
        final NewAddressActivity n = Robolectric.buildActivity(NewAddressActivity.class, intent).setup().get();
        // The phone is fixed, so only the receiver's name and the detail address tell rows apart.
        type(n, R.id.edt_receiver, name);
        type(n, R.id.edt_phone, "13900000000");
        type(n, R.id.edt_detailAddress, detail);
        if (picks.length > 0) {
            click(n, R.id.ll_region);
            // The area popup is a private field, read by reflection to reach its list.
            Field f = NewAddressActivity.class.getDeclaredField("mAreaPPW");
            f.setAccessible(true);
            final PopupWindow ppw = (PopupWindow) f.get(n);
            final RecyclerView rv = (RecyclerView) ppw.getContentView().findViewById(R.id.rv_area);
            final com.chad.library.adapter.base.BaseQuickAdapter<?> areas =
                    (com.chad.library.adapter.base.BaseQuickAdapter<?>) rv.getAdapter();
            Object shown = null;
            for (final int pick : picks) {
                final Object before = shown;
                // Each level's list replaces the last one when its answer arrives.
                waitUntil(() -> areas.getData() != before && areas.getItemCount() > pick);
                shown = areas.getData();
                click(laidOut(rv).findViewHolderForAdapterPosition(pick).itemView);
            }
        }
        click(n, R.id.btn_save);
        // Saving closes the screen once the server has answered, so this wait is also a wait for
        // the save.
        waitUntil(n::isFinishing);
        return n;
    }

    private static String addresses(FragmentActivity a) {
        return shownText(laidOut(a, R.id.rv_addresses));
    }

    @Test
    public void addressesAreAddedEditedDefaultedDeletedAndPicked() throws Exception {
        login();
        final AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        advance(100);

        // Add: province 浙江省 (2), city 杭州市 (0), district 西湖区 (1).
        Intent add = startedFrom(list, () -> list.findViewById(R.id.btn_add_address).performClick());
        fillAndSave(add, "张三", "文三路1号", 2, 0, 1);
        waitUntil(() -> addresses(list).contains("浙江省杭州市西湖区文三路1号"));
        // the first address becomes the default
        assertTrue(((android.widget.CheckBox) row(list, R.id.rv_addresses, 0, R.id.cb_setDefault)).isChecked());
        fillAndSave(startedFrom(list, () -> list.findViewById(R.id.btn_add_address).performClick()),
                "李四", "南京路2号", 1, 0, 0);
        waitUntil(() -> addresses(list).contains("上海市上海市黄浦区南京路2号"));

        // Edit the first: the area is kept, the detail changes, still two rows.
        Intent edit = startedFrom(list, () -> row(list, R.id.rv_addresses, 0, R.id.btn_edit).performClick());
        // No picks are passed, so the region popup is never opened and the stored area is kept.
        fillAndSave(edit, "张三", "文三路9号");
        waitUntil(() -> addresses(list).contains("文三路9号"));
        assertEquals(2, rowCount(list, R.id.rv_addresses));

        // Make the second the default (shown after at least a second).
        click(row(list, R.id.rv_addresses, 1, R.id.cb_setDefault));
        advance(1500);
        // Each poll moves the clock 100 ms, so the delayed update of the default checkboxes can
        // run.
        waitUntil(() -> {
            advance(100);
            return ((android.widget.CheckBox) row(list, R.id.rv_addresses, 1, R.id.cb_setDefault)).isChecked()
                    && !((android.widget.CheckBox) row(list, R.id.rv_addresses, 0, R.id.cb_setDefault)).isChecked();
        });

        // Delete the first after the confirm.
        click(row(list, R.id.rv_addresses, 0, R.id.ll_delete));
        // Deletion goes through a confirm dialog; `tv_sure` confirms it.
        click(dialogView(list, "DeleteAddressFragment", R.id.tv_sure));
        waitUntil(() -> !addresses(list).contains("张三"));
        assertTrue(addresses(list).contains("李四"));

        // Pick for the order (type 1, as ConfirmOrderActivity opens it).
        final List<Receiver> picked = new ArrayList<>();
        Object listener = new Object() {
            @Subscribe
            public void on(UpdateDeliveryAddressEvent e) {
                picked.add(e.getReceiver());
            }
        };
        BusProvider.getBus().register(listener);
        try {
            final AddressListActivity pick = Robolectric.buildActivity(AddressListActivity.class,
                    new Intent().putExtra("type", 1)).setup().get();
            waitUntil(() -> addresses(pick).contains("李四"));
            // In pick mode (type 1) tapping a row posts `UpdateDeliveryAddressEvent` with that
            // receiver and closes the list.
            click(row(pick, R.id.rv_addresses, 0, 0));
            assertEquals(1, picked.size());
            assertEquals("李四", picked.get(0).getReceiver());
            assertTrue(pick.isFinishing());
        } finally {
            BusProvider.getBus().unregister(listener);
        }
    }

    @Test
    public void rowsActOnTheListThatSettingTheDefaultBrings() throws Exception {
        login();
        addAddress("张三");
        addAddress("李四");
        final AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        waitUntil(() -> addresses(list).contains("李四"));
        // Another device adds an address; the answer to setting the default lists it too.
        addAddress("王五");
        click(row(list, R.id.rv_addresses, 1, R.id.cb_setDefault));
        waitUntil(() -> {
            advance(100);
            return addresses(list).contains("王五");
        });
        Intent edit = startedFrom(list, () -> row(list, R.id.rv_addresses, 2, R.id.btn_edit).performClick());
        // Row 2 must belong to the refreshed list, so its edit Intent carries 王五's Receiver.
        assertEquals("王五", ((Receiver) edit.getSerializableExtra("receiver")).getReceiver());
    }

    @Test
    public void areaPickerThatFailedOfflineHidesItsLoadingAndAsksAgain() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back after the offline part.
        NetworkInfo online = cm.getActiveNetworkInfo();
        NewAddressActivity n = Robolectric.buildActivity(NewAddressActivity.class, new Intent()).setup().get();
        Field f = NewAddressActivity.class.getDeclaredField("mAreaPPW");
        f.setAccessible(true);
        PopupWindow ppw = (PopupWindow) f.get(n);
        // Clearing the active network makes the region popup fail before any request is sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(n, R.id.ll_region);
        assertEquals("网络未连接", toast());
        // After the failure toast, the popup's loading view must be hidden.
        assertEquals(View.GONE, ppw.getContentView().findViewById(R.id.rl_loading).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The popup is closed and opened again online; the province list must then load.
        click(ppw.getContentView().findViewById(R.id.img_close));
        click(n, R.id.ll_region);
        RecyclerView rv = ppw.getContentView().findViewById(R.id.rv_area);
        waitUntil(() -> shownText(laidOut(rv)).contains("浙江省"));
    }
}
