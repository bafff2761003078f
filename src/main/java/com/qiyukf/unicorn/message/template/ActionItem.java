/*
 * One entry of an action list, holding four strings copied from JSON. The name comes from the
 * "p_name" key and the others from keys matching their field names, with no checks on any value.
 */
package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.JsonHelper;
import com.qiyukf.unicorn.message.base.model.JsonParsable;

import org.json.JSONObject;

public class ActionItem implements JsonParsable {

    private String name;
    private String type;
    private String target;
    private String params;

    public final String getName() {
        return name;
    }

    @Override
    public final void fromJson(JSONObject json) {
        name = JsonHelper.getString(json, "p_name");
        type = JsonHelper.getString(json, "type");
        target = JsonHelper.getString(json, "target");
        params = JsonHelper.getString(json, "params");
    }

    public final String getType() {
        return type;
    }

    public final String getTarget() {
        return target;
    }

    public final String getParams() {
        return params;
    }
}
