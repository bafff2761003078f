/*
 * Parses hand-written JSON chat cards into the order list, logistic and refund attachments and
 * checks what their getters return, down to nested orders, goods and the action. Each test builds
 * an attachment with its no-argument constructor and calls fromJson before it reads anything.
 */
package com.qiyukf.unicorn.message.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qiyukf.unicorn.message.base.model.card.GoodsItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Chat card messages are read from JSON by the template classes' own fromJson. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TemplateCardJsonTest {

    /**
     * The two goods give p_count once as the string "3" and once as the number 2, and the asserts
     * below expect 3 and 2, so the count must be read from both forms.
     */
    private static final String ORDER_LIST = "{\"label\":\"我的订单\",\"list\":[{\"s_name\":\"订单1001\","
            + "\"s_status\":\"待发货\",\"goods\":[{\"p_name\":\"苹果\",\"p_price\":\"￥12.50\",\"p_count\":\"3\"},"
            + "{\"p_name\":\"梨\",\"p_price\":\"￥8.00\",\"p_count\":2}]}],"
            + "\"action\":{\"label\":\"全部订单\",\"target\":\"orders\",\"params\":\"state=0\"}}";

    @Test
    public void orderListCardIsRead() throws Exception {
        OrderListAttachment a = new OrderListAttachment();
        a.fromJson(new JSONObject(ORDER_LIST));
        assertEquals("我的订单", a.getLabel());
        assertEquals(1, a.getItems().size());
        OrderItem order = a.getItems().get(0);
        assertEquals("订单1001", order.getName());
        assertEquals("待发货", order.getStatus());
        assertEquals(2, order.getGoods().size());
        GoodsItem apple = order.getGoods().get(0);
        assertEquals("苹果", apple.getName());
        assertEquals("￥12.50", apple.getPrice());
        assertEquals(3, apple.getCount());
        assertEquals(2, order.getGoods().get(1).getCount());
        assertEquals("orders", a.getAction().getTarget());
        assertEquals("state=0", a.getAction().getParams());
    }

    @Test
    public void cardsWithMissingPartsGiveNullOrEmpty() throws Exception {
        OrderLogisticAttachment logistic = new OrderLogisticAttachment();
        // This card has no title or action key, and its timestamp is a JSON number that
        // getTimestamp is expected to return as text.
        logistic.fromJson(new JSONObject("{\"label\":\"物流\",\"list\":[{\"logistic\":\"已揽件\",\"timestamp\":1500000000000}]}"));
        assertNull(logistic.getTitle());
        assertNull(logistic.getAction());
        assertEquals("1500000000000", logistic.getList().get(0).getTimestamp());
        RefundDetailAttachment refund = new RefundDetailAttachment();
        refund.fromJson(new JSONObject("{\"label\":\"退款\"}"));
        // With only a label given, the state comes back null but the list comes back empty rather
        // than null.
        assertNull(refund.getState());
        assertTrue(refund.getList().isEmpty());
    }
}
