package com.qiyukf.unicorn.message.base.model.card;

import com.qiyukf.nimlib.l.JsonHelper;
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
        name = JsonHelper.getString(json, "p_name");
        price = JsonHelper.getString(json, "p_price");
        count = JsonHelper.getInt(json, "p_count");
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
