/*
 * Template attachment of type "order_list", holding a label, OrderItem entries from the "list"
 * array and a nested OrderListAction.
 */
package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.JsonHelper;
import com.qiyukf.unicorn.message.base.annotation.TemplateType;

import java.util.List;

import org.json.JSONObject;

@TemplateType("order_list")
public class OrderListAttachment extends TemplateAttachment {

    private String label;
    private List<OrderItem> items;
    private OrderListAction action;

    public final String getLabel() {
        return label;
    }

    @Override
    public final void fromJson(JSONObject json) {
        label = JsonHelper.getString(json, "label");
        // Each OrderItem parses its own goods array, and a failure there is caught by that inner
        // call without cutting this outer list short.
        items = parseObjectList(OrderItem.class, JsonHelper.getJSONArray(json, "list"));
        // Null when the nested object is null or cannot be parsed.
        action = parseObject(OrderListAction.class, JsonHelper.getJSONObject(json, "action"));
    }

    public final List<OrderItem> getItems() {
        return items;
    }

    public final OrderListAction getAction() {
        return action;
    }
}
