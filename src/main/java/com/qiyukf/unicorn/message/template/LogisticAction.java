/*
 * Name and target pair read from JSON, with the name taken from "p_name" as in ActionItem;
 * OrderLogisticAttachment parses one from its "action" object.
 */
package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.JsonHelper;
import com.qiyukf.unicorn.message.base.model.JsonParsable;

import org.json.JSONObject;

public class LogisticAction implements JsonParsable {

    private String name;
    private String target;

    public final String getName() {
        return name;
    }

    @Override
    public final void fromJson(JSONObject json) {
        name = JsonHelper.getString(json, "p_name");
        target = JsonHelper.getString(json, "target");
    }

    public final String getTarget() {
        return target;
    }
}
