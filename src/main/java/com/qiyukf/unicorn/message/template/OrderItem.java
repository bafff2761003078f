/*
 * One order in an order list: a name and status read from "s_name" and "s_status", and GoodsItem
 * entries parsed from the "goods" array.
 */
package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.JsonHelper;
import com.qiyukf.unicorn.message.base.model.JsonParsable;
import com.qiyukf.unicorn.message.base.model.card.GoodsItem;

import java.util.List;

import org.json.JSONObject;

public class OrderItem implements JsonParsable {

    private String name;
    private String status;
    private List<GoodsItem> goods;

    public final String getName() {
        return name;
    }

    @Override
    public final void fromJson(JSONObject json) {
        name = JsonHelper.getString(json, "s_name");
        status = JsonHelper.getString(json, "s_status");
        // The list helper is reached through OrderListAttachment; its result is never null, so a
        // null goods array gives an empty list.
        goods = OrderListAttachment.parseObjectList(GoodsItem.class, JsonHelper.getJSONArray(json, "goods"));
    }

    public final String getStatus() {
        return status;
    }

    public final List<GoodsItem> getGoods() {
        return goods;
    }
}
