/*
 * Type and name strings read from keys of the same names and not checked here;
 * RefundDetailAttachment parses one from its "state" object.
 */
package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.JsonHelper;
import com.qiyukf.unicorn.message.base.model.JsonParsable;

import org.json.JSONObject;

public class RefundState implements JsonParsable {

    private String type;
    private String name;

    public final String getType() {
        return type;
    }

    @Override
    public final void fromJson(JSONObject json) {
        type = JsonHelper.getString(json, "type");
        name = JsonHelper.getString(json, "name");
    }

    public final String getName() {
        return name;
    }
}
