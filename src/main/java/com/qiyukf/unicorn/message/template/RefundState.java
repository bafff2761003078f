package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.c;
import com.qiyukf.unicorn.message.base.model.JsonParsable;

import org.json.JSONObject;

/**
 * Refund state with a type and a display name, both read as strings from the "state" object.
 */
public class RefundState implements JsonParsable {

    private String type;
    private String name;

    public final String getType() {
        return type;
    }

    @Override
    public final void fromJson(JSONObject json) {
        type = c.d(json, "type");
        name = c.d(json, "name");
    }

    public final String getName() {
        return name;
    }
}
