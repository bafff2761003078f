/*
 * Exercises the commodity detail screen through Robolectric against the test shop server:
 * openDetail starts the activity with an id extra and waits for the asynchronous load, then each
 * test clicks views and checks the text, the local cart, the server-side lists and the next
 * started activity. The badge and editNum helpers reach into view siblings and a dialog fragment,
 * so they depend on the screen's view layout. Tests that need a signed-in user call login() first,
 * and the collect check in the unknown-commodity test relies on not doing so.
 */
package com.drataren.xunhao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drataren.xunhao.ShopTest;
import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.ui.account.LoginActivity;
import com.drataren.xunhao.ui.commodity.CommodityBigImageShowActivity;
import com.drataren.xunhao.ui.commodity.CommodityDetailActivity;
import com.drataren.xunhao.ui.commodity.CustomerServicesActivity;
import com.drataren.xunhao.ui.widget.PictureIndexView;
import com.drataren.xunhao.util.YSFUtil;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The commodity detail screen and what it opens. */
public class GoodsJobsTest extends ShopTest {

    /**
     * Builds the screen with the id under "extra_commodity_id" and returns only once loading
     * settles. Either the name is filled, or the no-data view is shown for an unknown id, so the
     * same helper serves both the found and the missing cases.
     */
    private static CommodityDetailActivity openDetail(String id) throws Exception {
        Intent intent = new Intent().putExtra("extra_commodity_id", id);
        final CommodityDetailActivity a = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        // Both outcomes are accepted here so that an unknown id such as "999" does not hang the
        // wait; the test then asserts which outcome it expected.
        waitUntil(() -> a.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE
                || text(a, R.id.commodity_name).length() > 0);
        return a;
    }

    // ---- detail ----
    @Test
    public void detailShowsCommodityAndRecordsBrowse() throws Exception {
        login();
        CommodityDetailActivity a = openDetail("1");

        assertEquals("山茗 明前龙井绿茶 250g", text(a, R.id.commodity_name));
        assertEquals("￥128.00", text(a, R.id.tv_price));
        assertEquals("销量：356", text(a, R.id.tv_sales));
        assertEquals("有货", text(a, R.id.tv_is_in_stock));
        assertEquals("罐", text(a, R.id.tv_unit));
        assertEquals("订单满 99 元包邮，不满收取 10 元运费", text(a, R.id.tv_express_money_tips));
        assertEquals("北京市 北京市 东城区", text(a, R.id.tv_address));
        // Commodity 1 has three images, so the pager holds three pages and the index view starts
        // at "1/3".
        assertEquals(3, ((ViewPager) a.findViewById(R.id.vp_image)).getAdapter().getCount());
        assertEquals("1/3", text(a, R.id.index_view));
        WebView web = a.findViewById(R.id.web_view_description);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/desc/1.html"));
        // Opening the detail while signed in is expected to add the id to the list read with true;
        // the collect test checks the list read with false.
        assertTrue(commodityIds(true).contains("1"));
    }

    // ---- collecting, and an unknown commodity ----
    @Test
    public void collectAndUncollect() throws Exception {
        login();
        final CommodityDetailActivity a = openDetail("2");
        // The label reads 收藏 before the first tap; each tap sends a request, so the test waits for
        // the label to change before it checks the server list.
        assertEquals("收藏", text(a, R.id.tv_collect));

        a.findViewById(R.id.tv_collect).performClick();
        waitUntil(() -> text(a, R.id.tv_collect).equals("已收藏"));
        assertTrue(commodityIds(false).contains("2"));

        a.findViewById(R.id.tv_collect).performClick();
        waitUntil(() -> text(a, R.id.tv_collect).equals("收藏"));
        assertFalse(commodityIds(false).contains("2"));
    }

    @Test
    public void unknownCommodityOutOfStockAndCollectWithoutLogin() throws Exception {
        // Id 999 has no commodity: the no-data view shows, the detail container is hidden, and
        // tapping add-to-cart must leave the local cart empty.
        CommodityDetailActivity missing = openDetail("999");
        assertEquals(View.VISIBLE, missing.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, missing.findViewById(R.id.ll_container_detail).getVisibility());
        missing.findViewById(R.id.tv_add_2_shopping_cart).performClick();
        assertTrue(ShoppingCartModel.getInstance().getAllCart(null).isEmpty());

        // Commodity 4 shows 无货, and because this test never calls login(), tapping collect starts
        // LoginActivity and the label stays 收藏.
        CommodityDetailActivity a = openDetail("4");
        assertEquals("无货", text(a, R.id.tv_is_in_stock));
        a.findViewById(R.id.tv_collect).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("收藏", text(a, R.id.tv_collect));
    }

    // ---- quantity and cart ----
    @Test
    public void quantityAndAddToCartUpdatesBadge() throws Exception {
        CommodityDetailActivity a = openDetail("5");
        // Starting from 1, two increments and one decrement give 2.
        a.findViewById(R.id.ib_add).performClick();
        a.findViewById(R.id.ib_add).performClick();
        a.findViewById(R.id.ib_subtract).performClick();
        assertEquals("2", text(a, R.id.tv_num));

        // The dialog opens on the current count, the typed "6" replaces it, and one tap on its add
        // button makes 7 before sure applies it.
        editNum(a, "6", R.id.tv_add, R.id.tv_sure);
        assertEquals("7", text(a, R.id.tv_num));

        // Adding stores a local cart row for id 5 with the chosen count 7, and the cart badge
        // shows that same total.
        click(a, R.id.tv_add_2_shopping_cart);
        ShoppingCart row = ShoppingCartModel.getInstance().getShoppingCart(5);
        assertNotNull(row);
        assertEquals(7, row.getNum());
        assertEquals("7", badge(a, R.id.tv_2_shopping_cart).getText().toString());
    }

    /**
     * Returns the second child of the target view's parent, which these tests read as the count
     * badge laid over that button.
     */
    private static TextView badge(Activity a, int target) {
        return (TextView) ((ViewGroup) a.findViewById(target).getParent()).getChildAt(1);
    }

    /**
     * Tapping the count opens the dialog fragment tagged "EditCartNumFragment"; the text is set in
     * its edit field, the given buttons are clicked in order, and idle() lets the dialog's result
     * reach the screen.
     */
    private static void editNum(CommodityDetailActivity a, String typed, int... buttons) {
        click(a, R.id.tv_num);
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("EditCartNumFragment");
        View d = dialog.getDialog().getWindow().getDecorView();
        ((TextView) d.findViewById(R.id.edt_num)).setText(typed);
        for (int button : buttons) {
            d.findViewById(button).performClick();
        }
        idle();
    }

    @Test
    public void quantityStaysWithinOneToNinetyNine() throws Exception {
        CommodityDetailActivity a = openDetail("7");
        // The count starts at 1 and a decrement does not go below it.
        a.findViewById(R.id.ib_subtract).performClick();
        assertEquals("1", text(a, R.id.tv_num));
        // Typing 98 and adding twice would give 100, but the shown count is held at 99, and the
        // screen's own add button cannot pass it either.
        editNum(a, "98", R.id.tv_add, R.id.tv_add, R.id.tv_sure);
        assertEquals("99", text(a, R.id.tv_num));
        a.findViewById(R.id.ib_add).performClick();
        assertEquals("99", text(a, R.id.tv_num));
        // A typed 0 is raised to 1, an empty field with a decrement also ends at 1, and cancel
        // discards a typed 5.
        editNum(a, "0", R.id.tv_sure);
        assertEquals("1", text(a, R.id.tv_num));
        editNum(a, "", R.id.tv_subtract, R.id.tv_sure);
        assertEquals("1", text(a, R.id.tv_num));
        editNum(a, "5", R.id.tv_cancel);
        assertEquals("1", text(a, R.id.tv_num));
    }

    // ---- delivery area ----
    @Test
    public void deliveryAreaWalkAndStock() throws Exception {
        final CommodityDetailActivity a = openDetail("1");
        a.findViewById(R.id.ll_select_address).performClick();
        // Tapping the address row shows a popup window; the shadow application returns the most
        // recent one.
        final PopupWindow ppw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(ppw);
        final RecyclerView rv = ppw.getContentView().findViewById(R.id.rv_area);
        // the current area is preselected: the list walks down to the districts of 北京市
        waitUntil(() -> rv.getAdapter().getItemCount() == 3 && shownText(ppw.getContentView()).contains("东城区"));
        LinearLayout tabs = ppw.getContentView().findViewById(R.id.ll_tab);
        // Tab 0 goes back to the province level, from which a new province, city and district are
        // picked in turn.
        tabs.getChildAt(0).performClick(); // back to provinces
        click(row(laidOut(rv), "浙江省"));
        waitUntil(() -> shownText(rv).contains("宁波市"));
        click(row(laidOut(rv), "宁波市"));
        waitUntil(() -> shownText(rv).contains("鄞州区"));
        click(row(laidOut(rv), "鄞州区"));
        // Picking a district closes the popup, updates the address text and re-checks stock for
        // the new area.
        waitUntil(() -> !ppw.isShowing());
        assertEquals("浙江省 宁波市 鄞州区", text(a, R.id.tv_address));
        assertEquals("有货", text(a, R.id.tv_is_in_stock));
    }

    // ---- big images ----
    @Test
    public void tapImageOpensZoomPagerWithIndex() throws Exception {
        CommodityDetailActivity a = openDetail("3");
        ViewPager vp = a.findViewById(R.id.vp_image);
        // Moving to page 1 updates the index view to "2/3".
        vp.setCurrentItem(1);
        assertEquals("2/3", text(a, R.id.index_view));
        // Clicking the pager's second child starts the big-image screen.
        vp.getChildAt(1).performClick();
        Intent next = nextStarted(a);
        assertEquals(CommodityBigImageShowActivity.class.getName(), next.getComponent().getClassName());

        // The big-image screen is built from the captured intent, so it opens on page 1 of 3 and
        // its own index shows "2/3", then "3/3" after moving to page 2.
        Activity big = Robolectric.buildActivity(CommodityBigImageShowActivity.class, next).setup().get();
        ViewPager pager = big.findViewById(R.id.vp_photo_view);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        PictureIndexView index = big.findViewById(R.id.index_view);
        assertEquals("2/3", index.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());
    }

    // ---- customer service ----
    @Test
    public void customerServiceShowsCardAndLinkOpensCommodity() throws Exception {
        CommodityDetailActivity a = openDetail("6");
        // Two agent messages arrive while the detail screen is open, so the unread badge shows 2
        // and is visible.
        Unicorn.agentWrites("您好");
        Unicorn.agentWrites("请问要几袋？");
        idle();
        TextView unread = badge(a, R.id.tv_customer_service);
        assertEquals("2", unread.getText().toString());
        assertEquals(View.VISIBLE, unread.getVisibility());
        a.findViewById(R.id.tv_customer_service).performClick();
        Intent next = nextStarted(a);
        assertEquals(CustomerServicesActivity.class.getName(), next.getComponent().getClassName());

        // Opening the chat shows the commodity card and both messages, and marks them read: the
        // detail screen's badge drops to "0" and is hidden.
        Activity chat = Robolectric.buildActivity(CustomerServicesActivity.class, next).setup().get();
        idle();
        ViewGroup frame = chat.findViewById(R.id.fl_customer_service);
        String shown = shownText(frame);
        assertTrue(shown, shown.contains("果园 芒果干 500g"));
        assertTrue(shown, shown.contains("￥39.90"));
        assertTrue(shown, shown.contains("客服：您好\n客服：请问要几袋？"));
        assertEquals("0", unread.getText().toString()); // read when the chat opened
        assertEquals(View.GONE, unread.getVisibility());
        // Tapping the card with the commodity's name starts the detail screen with id "6".
        TextView card = find(frame, TextView.class, t -> t.getText().toString().contains("果园 芒果干 500g"));
        card.performClick();
        Intent open = nextStarted(chat);
        assertEquals(CommodityDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("6", open.getStringExtra("extra_commodity_id"));
    }

    @Test
    public void chatLinksOpenCommodityOnlyWithCid() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The link handler comes from the chat options built for this activity.
        OnMessageItemClickListener links = YSFUtil.options(a).onMessageItemClickListener;
        // A URL with a cid query parameter opens the detail screen for that id (here 9).
        links.onURLClicked(a, "http://api.shop.example/page/x.html?from=chat&cid=9");
        Intent open = nextStarted(a);
        assertEquals(CommodityDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("9", open.getStringExtra("extra_commodity_id"));
        // A URL without cid is handed to a plain ACTION_VIEW intent carrying the same URL.
        links.onURLClicked(a, "http://api.shop.example/page/promo.html");
        Intent view = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://api.shop.example/page/promo.html", view.getDataString());
    }
}
