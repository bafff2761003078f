/*
 * Drives checkout, payment and order management through the real screens against the test shop
 * server. Helpers fill the local cart, open each activity from the intent the previous one
 * started, and place orders for the order lists. Payment goes through the PayingAlipay shadow,
 * whose static flag decides whether Alipay answers paid or takes its normal path; the flag is
 * reset after each test. Payment polling runs on the instrumented clock, so the tests advance time
 * in steps until the pay screen finishes or its progress dialog closes.
 */
package com.drataren.xunhao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drataren.xunhao.ShopTest;
import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.ui.order.CommodityListActivity;
import com.drataren.xunhao.ui.order.ConfirmOrderActivity;
import com.drataren.xunhao.ui.order.ConfirmPayActivity;
import com.drataren.xunhao.ui.order.OrderResultActivity;
import com.drataren.xunhao.ui.order.PayModeActivity;
import com.drataren.xunhao.ui.shoppingcart.AddressListActivity;
import com.drataren.xunhao.ui.shoppingcart.InvoiceActivity;

import com.alipay.sdk.app.PayTask;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.cloud.wxapi.WXPayEntryActivity;
import com.drataren.xunhao.ui.order.OrderDetailActivity;
import com.drataren.xunhao.ui.order.OrderListActivity;
import com.drataren.xunhao.ui.shoppingcart.ShoppingCartActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checkout, payment and orders, through the screens against the shop server. The payment
 * presenter's package and ToastUtil are instrumented so that their clock (System.currentTimeMillis) follows the
 * test's clock, and Alipay's package so that the test can pay.
 */
@Config(instrumentedPackages = {"com.drataren.xunhao.presenter.order",
        "com.drataren.xunhao.util.ToastUtil", "com.alipay.sdk.app"},
        shadows = OrderJobsTest.PayingAlipay.class)
public class OrderJobsTest extends ShopTest {

    // ---------- helpers ----------

    /** Puts commodity id × num into the local cart, selected, as the cart screen does. */
    private static void cartRow(int id, double price, int num) {
        // The row is created by addToCart, marked selected and written back through updateCart, so
        // that the confirm screen takes it into the order.
        ShoppingCart row = addToCart(id, "item " + id, price, num);
        row.setSelect(true);
        ShoppingCartModel.getInstance().updateCart(row, null);
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // The intent's target is checked before the activity is built, so a tap that opens the
        // wrong screen fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in, adds an address and two selected cart rows, and opens checkout as the cart does. */
    private ConfirmOrderActivity checkout() throws Exception {
        // Checkout needs a signed-in user and an address before the confirm screen can quote.
        login();
        addAddress("张三");
        cartRow(1, 128, 1);
        cartRow(6, 39.9, 2);
        // Built with an empty intent, which starts checkout from the selected cart rows.
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent()).setup().get();
        // 128 × 1 + 39.9 × 2 = 207.80; waiting for that total means both rows and the quote have
        // loaded.
        waitUntil(() -> text(confirm, R.id.tv_combined).contains("207.80"));
        return confirm;
    }

    // ---------- checkout ----------

    @Test
    public void checkoutQuotesPicksAndPlacesCashOnDeliveryOrder() throws Exception {
        ConfirmOrderActivity confirm = checkout();
        // default address from the server, goods 207.80 ≥ 99: no express fee
        assertEquals("张三", text(confirm, R.id.tv_receiver));
        // 207.80 is at least 99, so no express fee is charged.
        assertTrue(text(confirm, R.id.tv_courier_fees).contains("0.00"));

        // Choosing pick-up hides the shipping address, and merchant shipping shows it again.
        confirm.findViewById(R.id.btn_pick_up_the_goods).performClick();
        waitUntil(() -> text(confirm, R.id.tv_delivered_address).contains("到店自提"));
        assertEquals(View.GONE, confirm.findViewById(R.id.rl_shipping_address).getVisibility());
        confirm.findViewById(R.id.btn_merchant_shipping).performClick();
        waitUntil(() -> confirm.findViewById(R.id.rl_shipping_address).getVisibility() == View.VISIBLE);

        // a second address picked in the address list
        addAddress("李四");
        confirm.findViewById(R.id.rl_address).performClick();
        // A second address was added after the confirm screen opened, so the list must load at
        // least two rows. Tapping the second row returns it to the confirm screen as the receiver.
        AddressListActivity list = open(AddressListActivity.class, nextStarted(confirm));
        RecyclerView rv = list.findViewById(R.id.rv_addresses);
        waitUntil(() -> rv.getAdapter().getItemCount() >= 2 && rv.getChildCount() >= 2);
        rv.getChildAt(1).performClick();
        waitUntil(() -> "李四".equals(text(confirm, R.id.tv_receiver)));

        // payment mode: cash on delivery
        confirm.findViewById(R.id.ll_payment_method).performClick();
        PayModeActivity mode = open(PayModeActivity.class, nextStarted(confirm));
        // Choosing cash on delivery and confirming closes the mode screen and updates the payment
        // text.
        mode.findViewById(R.id.rb_delivery).performClick();
        mode.findViewById(R.id.btn_confirm).performClick();
        assertTrue(mode.isFinishing());
        waitUntil(() -> text(confirm, R.id.tv_payment_method).equals("货到付款"));

        // invoice: electronic, made out to a company
        confirm.findViewById(R.id.ll_invoice_info).performClick();
        InvoiceActivity invoice = open(InvoiceActivity.class, nextStarted(confirm));
        // An electronic invoice made out to a company shows the company name as the invoice info.
        invoice.findViewById(R.id.rb_electronic_invoice).performClick();
        type(invoice, R.id.edt_invoice_looked_up, "示例公司");
        invoice.findViewById(R.id.btn_confirm).performClick();
        assertEquals("示例公司", text(confirm, R.id.tv_invoice_info));

        // the items
        confirm.findViewById(R.id.ll_commodity).performClick();
        // The item list shows both ordered goods.
        CommodityListActivity items = open(CommodityListActivity.class, nextStarted(confirm));
        idle();
        String shown = shownText(items.findViewById(R.id.rv_commodity));
        assertTrue(shown, shown.contains("芒果干") && shown.contains("龙井"));

        // A cash-on-delivery order skips the pay screen, goes straight to the result screen and
        // empties the local cart.
        confirm.findViewById(R.id.btn_place).performClick();
        waitUntil(confirm::isFinishing);
        OrderResultActivity result = open(OrderResultActivity.class, nextStarted(confirm));
        assertEquals("货到付款", text(result, R.id.tv_pay_method));
        assertEquals(0, ShoppingCartModel.getInstance().getAllCart(null).size());
        // Prints the result screen's text to the test output for inspection; nothing is asserted
        // on it.
        System.out.println("Result screen:\n" + shownText(result));
    }

    @Test
    public void invoiceChangedBackToNoneSendsNoContent() throws Exception {
        ConfirmOrderActivity confirm = checkout();
        // 101 null characters are each replaced, giving a title of 101 copies of 公.
        String longTitle = new String(new char[101]).replace('\0', '公');
        // The same long title is typed twice: first with an electronic invoice, then with no
        // invoice.
        for (boolean electronic : new boolean[]{true, false}) {
            confirm.findViewById(R.id.ll_invoice_info).performClick();
            InvoiceActivity invoice = open(InvoiceActivity.class, nextStarted(confirm));
            invoice.findViewById(electronic ? R.id.rb_electronic_invoice : R.id.rb_no_invoice).performClick();
            type(invoice, R.id.edt_invoice_looked_up, longTitle);
            invoice.findViewById(R.id.btn_confirm).performClick();
        }
        // After the switch to no invoice, the info text is the no-invoice string.
        assertEquals(confirm.getString(R.string.not_development_ticket), text(confirm, R.id.tv_invoice_info));
        // the order goes through without the (too long) title of the invoice given up
        confirm.findViewById(R.id.btn_place).performClick();
        waitUntil(confirm::isFinishing);
        assertEquals(ConfirmPayActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
    }

    // ---------- payment ----------

    /** Alipay as the test's paying user: answers "9000" (paid) once {@link #paid} is set, else the stand-in answers. */
    @Implements(PayTask.class)
    public static class PayingAlipay {
        /**
         * Static because Robolectric creates a shadow for each PayTask; every instance reads the
         * same flag.
         */
        static boolean paid;
        @RealObject
        PayTask real;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            if (!paid) {
                // Calls PayTask's own payV2 through a direct reflector, bypassing this shadow, so
                // Alipay behaves as it does without the flag.
                return reflector(Direct.class, real).payV2(orderInfo, showLoading);
            }
            // A paid answer: resultStatus "9000", with the order info echoed as the result.
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            return result;
        }

        @ForType(PayTask.class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            Map<String, String> payV2(String orderInfo, boolean showLoading);
        }
    }

    @After
    public void unpay() {
        // Resets the static flag so that a paid answer cannot carry over into the next test.
        PayingAlipay.paid = false;
    }

    /** Places the checkout order with the default online payment and opens the pay screen it leads to. */
    private ConfirmPayActivity payScreen() throws Exception {
        // The default payment mode is online, so placing the order leads to the pay screen rather
        // than the result screen.
        ConfirmOrderActivity confirm = checkout();
        confirm.findViewById(R.id.btn_place).performClick();
        waitUntil(confirm::isFinishing);
        return open(ConfirmPayActivity.class, nextStarted(confirm));
    }

    /** Picks a platform, confirms, and waits until the app polls the payment state. */
    private static void payAndWaitForPolling(ConfirmPayActivity pay, int platformBox) throws Exception {
        // 0 keeps the platform already selected, which the retry test uses to pay with Alipay
        // again.
        if (platformBox != 0) {
            pay.findViewById(platformBox).performClick();
        }
        pay.findViewById(R.id.btn_confirm).performClick();
        // The progress dialog whose text contains 查询 is the one shown while the app polls the
        // payment state; its presence means the payment call has returned.
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof ProgressDialog && d.isShowing() && shownText(d.getWindow().getDecorView()).contains("查询");
        });
    }

    @Test
    public void payScreenCancelsUnpaidThenShowsPaidAlipayOrder() throws Exception {
        ConfirmPayActivity pay = payScreen();
        // The order id from the pay screen's intent is what the server is later told is paid.
        String orderId = pay.getIntent().getStringExtra(ConfirmPayActivity.ORDER_ID);
        assertEquals("207.80", text(pay, R.id.tv_amount));

        // the Alipay stand-in answers unpaid: cancelled, the screen stays
        pay.findViewById(R.id.cb_zfb).performClick();
        pay.findViewById(R.id.btn_confirm).performClick();
        // With the flag unset, Alipay answers unpaid, the app shows 支付已取消 and the screen stays
        // open.
        waitUntil(() -> "支付已取消".equals(toast()));
        assertFalse(pay.isFinishing());

        // WeChat: the stand-in opens the app's WXPayEntryActivity with a cancelled answer
        ShadowToast.reset();
        advance(3000); // the app drops a repeat of the same toast within 3 s
        pay.findViewById(R.id.cb_wx).performClick();
        pay.findViewById(R.id.btn_confirm).performClick();
        // Peek waits without consuming; get then takes the WeChat entry intent.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, wx);
        // The entry activity handles the cancelled answer and finishes at once, showing the same
        // toast.
        assertTrue(entry.isFinishing());
        assertEquals("支付已取消", toast());

        // back asks first; cancel keeps the screen
        pay.onBackPressed();
        // Cancelling the back dialog keeps the pay screen open.
        click(dialogView(pay, "CancelPayDialog", R.id.tv_cancel));
        assertFalse(pay.isFinishing());

        // paid: Alipay answers 9000, the provider notifies the server, the poll sees it
        PayingAlipay.paid = true;
        payAndWaitForPolling(pay, R.id.cb_zfb);
        // The server records the payment only after polling has begun, so the app sees it on a
        // later poll.
        server.markPaid(orderId, 1);
        waitUntil(() -> {
            // Each second of clock lets the next poll run; the loop ends when the pay screen
            // finishes and opens the result screen.
            advance(1000);
            return pay.isFinishing();
        });
        OrderResultActivity result = open(OrderResultActivity.class, nextStarted(pay));
        assertEquals("207.80", text(result, R.id.tv_pay_amount));
        assertEquals("在线支付", text(result, R.id.tv_pay_method));
    }

    @Test
    public void payStateQueryThatFailsEndsOnFailurePage() throws Exception {
        ConfirmPayActivity pay = payScreen();
        PayingAlipay.paid = true;
        payAndWaitForPolling(pay, R.id.cb_zfb);
        // Expired sessions make the state query fail, so polling ends on the result screen with
        // the failure view shown and the pay info hidden.
        server.expireSessions();
        waitUntil(() -> {
            advance(1000);
            return pay.isFinishing();
        });
        OrderResultActivity result = open(OrderResultActivity.class, nextStarted(pay));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_pay_failure).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.title_pay_info).getVisibility());
    }

    @Test
    public void secondPaymentAttemptAfterTimeoutPollsAgain() throws Exception {
        ConfirmPayActivity pay = payScreen();
        String orderId = pay.getIntent().getStringExtra(ConfirmPayActivity.ORDER_ID);
        PayingAlipay.paid = true;
        payAndWaitForPolling(pay, R.id.cb_zfb);
        // the provider's notice never comes: after a minute of polling the app gives up, the screen stays
        waitUntil(() -> {
            // Steps of 5 s move through the polling window quickly; the loop ends when the
            // progress dialog closes without the payment being seen.
            advance(5000);
            return !ShadowDialog.getLatestDialog().isShowing();
        });
        assertFalse(pay.isFinishing());
        // paying again polls again, and sees the payment this time
        payAndWaitForPolling(pay, 0);
        server.markPaid(orderId, 1);
        waitUntil(() -> {
            advance(1000);
            return pay.isFinishing();
        });
        assertEquals(OrderResultActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
    }

    // ---------- orders ----------

    /** Places a pick-up order for one 芒果干 (item 6); payMode 2 online, 1 cash. */
    private static String placeOrder(int payMode) throws Exception {
        // Uses the current session id, item 6 at 39.9, and the given pay mode.
        return placeOrder(UserHelp.getSid(), 6, 39.9, payMode);
    }

    /** The screen that opens order screens in the app ("mine" tab), standing in as the starting context. */
    private static Activity host() {
        // A bare activity serves as the context that the order screens' startActivity helpers
        // start from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    // Starts the list for the given state through its static helper, opens the started intent and
    // waits until the first page has loaded.
    private static OrderListActivity orderList(int state) throws Exception {
        Activity host = host();
        OrderListActivity.startActivity(host, state);
        OrderListActivity list = open(OrderListActivity.class, nextStarted(host));
        waitUntil(() -> data(list).size() > 0);
        return list;
    }

    private static List<com.drataren.xunhao.model.entity.order.Order> data(OrderListActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_order_list);
        // Reads the adapter's data rather than the laid-out rows, so it counts orders that are off
        // screen.
        return ((com.drataren.xunhao.ui.order.adapter.OrderListAdapter) rv.getAdapter()).getData();
    }

    /** The row view of the list at position, once laid out. */
    private static View row(OrderListActivity list, int position) throws Exception {
        RecyclerView rv = list.findViewById(R.id.rv_order_list);
        // Each check advances the clock 20 ms so that the list can lay out until the row at this
        // position has a view holder.
        waitUntil(() -> {
            advance(20);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void orderListConfirmsDeletesPaysCancelsAndBuysAgain() throws Exception {
        login();
        // An unpaid online order and a shipped cash order; the test expects the shipped one in row
        // 0 of the all-orders list.
        String unpaid = placeOrder(2);
        String shipped = placeOrder(1);
        server.ship(shipped);
        OrderListActivity list = orderList(0);
        assertTrue(shownText(row(list, 0)).contains(shipped));

        // Confirming receipt moves the order to state 4; its row then offers delete, and deleting
        // leaves one order.
        row(list, 0).findViewById(R.id.btn_confirm_receiver).performClick();
        sure(list);
        waitUntil(() -> data(list).get(0).getState() == 4);
        waitUntil(() -> shownText(row(list, 0)).contains("删除订单"));
        assertTrue(shownText(row(list, 0)).contains("已完成"));
        row(list, 0).findViewById(R.id.btn_complete_delete).performClick();
        sure(list);
        waitUntil(() -> data(list).size() == 1);

        // Paying from the list opens the pay screen for the unpaid order; confirming the back
        // dialog with sure closes it.
        row(list, 0).findViewById(R.id.btn_not_pay_to_pay).performClick();
        Intent payIntent = nextStarted(list);
        assertEquals(unpaid, payIntent.getStringExtra(ConfirmPayActivity.ORDER_ID));
        ConfirmPayActivity pay = open(ConfirmPayActivity.class, payIntent);
        pay.onBackPressed();
        click(dialogView(pay, "CancelPayDialog", R.id.tv_sure));
        assertTrue(pay.isFinishing());

        // Cancelling moves the order to state 5, and buy again puts one item 6 into the cart and
        // opens the cart screen.
        row(list, 0).findViewById(R.id.btn_not_pay_cancel).performClick();
        sure(list);
        waitUntil(() -> data(list).get(0).getState() == 5);
        waitUntil(() -> shownText(row(list, 0)).contains("再次购买"));
        assertTrue(shownText(row(list, 0)).contains("已取消"));
        row(list, 0).findViewById(R.id.btn_complete_buy_again).performClick();
        assertEquals(ShoppingCartActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        assertEquals(1, ShoppingCartModel.getInstance().getShoppingCart(6).getNum());

        // Tapping the row opens its detail, which shows the order id and the cancelled state.
        row(list, 0).performClick();
        OrderDetailActivity detail = open(OrderDetailActivity.class, nextStarted(list));
        waitUntil(() -> shownText(detail).contains(unpaid));
        assertTrue(shownText(detail).contains("已取消"));
    }

    @Test
    public void unpaidListPagesAndRefreshes() throws Exception {
        login();
        // 11 unpaid orders and one cash order; the unpaid list (state 1) loads 10 on its first
        // page.
        for (int i = 0; i < 11; i++) {
            placeOrder(2);
        }
        placeOrder(1);
        OrderListActivity list = orderList(1);
        assertEquals(10, data(list).size());
        RecyclerView rv = list.findViewById(R.id.rv_order_list);
        // Scrolling to position 10 loads the next page, which holds the 11th unpaid order.
        rv.scrollToPosition(10);
        waitUntil(() -> {
            advance(20);
            return data(list).size() == 11;
        });
        // pull to refresh starts again at page 1: the list is replaced, not appended to
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_refresh_layout);
        swipe.setRefreshing(true);
        // Refreshing reloads page 1 in place of the old rows: every id stays unique and every
        // order stays in state 1.
        list.onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
        waitUntil(() -> {
            advance(20);
            return data(list).size() >= 10;
        });
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (com.drataren.xunhao.model.entity.order.Order o : data(list)) {
            assertTrue(ids.add(o.getOrderID()));
            assertEquals(1, o.getState());
        }
    }

    @Test
    public void detailConfirmsReceiptThenOffersDelete() throws Exception {
        login();
        String id = placeOrder(1);
        server.ship(id);
        Activity host = host();
        // The detail of a shipped order shows a right-hand button and hides the left one.
        OrderDetailActivity.startActivity(host, id);
        OrderDetailActivity detail = open(OrderDetailActivity.class, nextStarted(host));
        TextView right = detail.findViewById(R.id.btn_bottom_right);
        View left = detail.findViewById(R.id.btn_bottom_left);
        waitUntil(() -> right.getText().length() > 0);
        assertEquals(View.GONE, left.getVisibility());
        // Confirming receipt turns the right button into 再次购买, shows 已完成 and reveals the left
        // button; deleting with it then closes the detail screen.
        right.performClick();
        sure(detail);
        waitUntil(() -> "再次购买".equals(right.getText().toString()));
        assertEquals("已完成", text(detail, R.id.tv_order_state));
        assertEquals(View.VISIBLE, left.getVisibility());
        left.performClick();
        sure(detail);
        waitUntil(detail::isFinishing);
    }
}
