/*
 * One status entry with target, params and an operation string read from "valid_operation". All
 * three are kept as raw strings, and OrderStatusAttachment reads a list of these entries.
 */
package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.JsonHelper;
import com.qiyukf.unicorn.message.base.model.JsonParsable;

import org.json.JSONObject;

public class OrderStatusAction implements JsonParsable {

    private String target;
    private String params;
    private String validOperation;

    public final String getTarget() {
        return target;
    }

    @Override
    public final void fromJson(JSONObject json) {
        target = JsonHelper.getString(json, "target");
        params = JsonHelper.getString(json, "params");
        validOperation = JsonHelper.getString(json, "valid_operation");
    }

    public final String getParams() {
        return params;
    }

    public final String getValidOperation() {
        return validOperation;
    }
}
