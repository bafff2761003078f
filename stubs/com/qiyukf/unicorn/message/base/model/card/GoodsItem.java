package com.qiyukf.unicorn.message.base.model.card;

import com.qiyukf.nimlib.l.c;
import com.qiyukf.unicorn.message.base.model.JsonParsable;

import org.json.JSONObject;

/**
 * Stand-in for the chat SDK's goods line of an order card: name, price text and count.
 */
public class GoodsItem implements JsonParsable {
    private String name;
    private String price;
    private int count;

    @Override
    public void fromJson(JSONObject json) {
        name = c.d(json, "p_name");
        price = c.d(json, "p_price");
        count = c.a(json, "p_count");
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }
}
